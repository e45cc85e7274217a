/*
 * SdkConfig implements this with the Context it is constructed with.
 */
package pellevan.saykit.core

import android.content.Context

/** Gives the app's Context. */
interface ContextSource {
    val context: Context
}
