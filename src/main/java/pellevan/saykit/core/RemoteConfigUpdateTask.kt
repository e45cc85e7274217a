/*
 * A suspend function object that the caller launches in some scope; the callback is read when the
 * task is invoked, not when it is built.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Calls [RemoteConfigManager.updateCallback], when one is set, in the scope it is run in. */
class RemoteConfigUpdateTask(
    tag: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigManager.updateCallback?.onRemoteConfigUpdated()
    }
}
