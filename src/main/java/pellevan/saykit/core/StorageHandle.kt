/*
 * Each report overwrites the previously stored session id.
 */
package pellevan.saykit.core

import android.content.Context

/** Keeps the SDK's state in the app's SharedPreferences "saykit": the last session id as "session". */
class StorageHandle(context: Context) : SessionReporter {
    private val preferences = context.getSharedPreferences("saykit", Context.MODE_PRIVATE)

    override fun reportSession(sessionId: String) {
        // apply updates memory at once and disk later, so an immediate read sees the new id.
        preferences.edit().putString("session", sessionId).apply()
    }
}
