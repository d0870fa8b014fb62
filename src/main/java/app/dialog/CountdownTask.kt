/*
 * Moves each Timer tick onto the UI thread by posting a new CountdownTick to the activity. It
 * passes itself and the timer so the tick can cancel both when the count reaches zero.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** TimerTask，每次 run 在主线程执行 [CountdownTick]。 */
class CountdownTask(
    val activity: Activity,
    val counter: Ref.IntRef,
    val countView: TextView,
    val skipBackground: Boolean,
    val button: View,
    val icon: ImageView,
    val dialogTimer: Timer,
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(
            CountdownTick(counter, countView, skipBackground, button, activity, icon, this, dialogTimer)
        )
    }
}
