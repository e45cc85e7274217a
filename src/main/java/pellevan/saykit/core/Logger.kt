/*
 * Logs at debug level under one fixed tag, which tests read back by that tag.
 */
package pellevan.saykit.core

import android.util.Log

/** Writes the SDK's messages to the Android log under the tag "SayKit". */
class Logger {
    fun log(message: String) {
        Log.d("SayKit", message)
    }
}
