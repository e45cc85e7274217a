package pellevan.shared.platform

import android.os.SystemClock

/** The monotonic clock: time since boot in milliseconds. */
class CurrentDuration {
    fun getValue_UwyO8pc(): Long = SystemClock.elapsedRealtime()
}
