/*
 * As a fun interface it can be supplied as a lambda from Java or Kotlin.
 */
package pellevan.saykit

/** Told when the remote config has been updated. */
fun interface SayKitRemoteConfigUpdatedCallback {
    fun onRemoteConfigUpdated()
}
