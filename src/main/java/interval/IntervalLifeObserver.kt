/*
 * Every lifecycle event reaches onStateChanged, but only the one equal to lifeEvent closes the
 * interval.
 */
package interval

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Closes the interval when its owner reaches lifeEvent (Interval.life). */
class IntervalLifeObserver(
    private val lifeEvent: Lifecycle.Event,
    private val interval: Interval
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == lifeEvent) {
            interval.close()
            // Removing itself makes the close happen once, even if the owner reaches lifeEvent
            // again.
            source.lifecycle.removeObserver(this)
        }
    }
}
