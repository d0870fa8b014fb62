package util

import android.view.View
import tools.setClickDelay

/** The app's click guard (tools.setClickDelay) as the task lists call it: 2000 ms, or the interval given. */
object ViewClickDelay {
    fun setClickListener(view: View, action: (View) -> Unit) = setIntervalClickListener(view, 2000L, action)

    fun setIntervalClickListener(view: View, interval: Long, action: (View) -> Unit) = view.setClickDelay(interval, action)
    fun setClickDelay(view: View, interval: Long, action: (View) -> Unit) = setIntervalClickListener(view, interval, action)
}
