package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl

/**
 * Being a suspend function type, an instance can be invoked directly with a scope.
 */
class FetchRequest(
    val client: HttpClient,
    val url: HttpUrl,
) : suspend (CoroutineScope) -> Unit {
    // The coroutine body does no work and completes at once.
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
