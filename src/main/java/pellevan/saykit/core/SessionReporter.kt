/*
 * StorageHandle implements it by saving the id in SharedPreferences.
 */
package pellevan.saykit.core

/** Told of each new session. */
interface SessionReporter {
    fun reportSession(sessionId: String)
}
