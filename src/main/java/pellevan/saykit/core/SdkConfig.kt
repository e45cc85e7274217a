/*
 * One object bundles the app Context with the session services, so it satisfies both ContextSource
 * and SessionContext.
 */
package pellevan.saykit.core

import android.content.Context
import pellevan.shared.common.IdGenerator
import pellevan.shared.platform.CurrentDuration

/** The SDK's set-up, made by its caller from the app's Context. */
class SdkConfig(override val context: Context) : ContextSource, SessionContext {
    /**
     * Passing this gives the provider the same Context.
     */
    override val contextProvider = ContextProvider(this)
    override val storageHandle = StorageHandle(context)
    override val idGenerator = IdGenerator()
    override val currentDuration = CurrentDuration()
}
