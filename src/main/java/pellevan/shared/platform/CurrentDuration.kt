/*
 * Unaffected by wall-clock changes, and it keeps counting during deep sleep.
 */
package pellevan.shared.platform

import android.os.SystemClock

/** The monotonic clock: time since boot in milliseconds. */
class CurrentDuration {
    val value: Long get() = SystemClock.elapsedRealtime()
}
