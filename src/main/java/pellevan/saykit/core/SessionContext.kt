/*
 * Lets session code take its storage, ids and clock from one object, which SdkConfig supplies from
 * a Context.
 */
package pellevan.saykit.core

import pellevan.shared.common.IdGenerator
import pellevan.shared.platform.CurrentDuration

/** What SessionTracker needs to open and report sessions. */
interface SessionContext {
    val contextProvider: ContextProvider
    val storageHandle: StorageHandle
    val idGenerator: IdGenerator
    val currentDuration: CurrentDuration
}
