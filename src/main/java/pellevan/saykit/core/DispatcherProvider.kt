/*
 * Dispatchers.IO is the shared coroutine pool meant for blocking I/O.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers that the SDK's coroutines run on. */
class DispatcherProvider {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
