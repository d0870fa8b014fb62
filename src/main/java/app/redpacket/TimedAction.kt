/*
 * Wraps an action; when timed is true it first increments DailyCounter.count and stores
 * SystemClock.elapsedRealtime(), time since boot, in lastTime.
 */
package app.redpacket

import android.os.SystemClock
import app.counter.DailyCounter

class TimedAction(
    private val action: () -> Unit,
    private val timed: Boolean
) : () -> Unit {
    override fun invoke() {
        if (timed) {
            DailyCounter.count++
            DailyCounter.lastTime = SystemClock.elapsedRealtime()
        }
        action()
    }
}
