/*
 * Counts a shared Ref.IntRef down once per Timer firing, and at zero shows a close view and
 * cancels both this task and the timer. Each run passes all four objects to a
 * DoubleShakeTaskRunnable on the activity's UI thread.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class DoubleShakeDialogTimerTask(
    private val activity: FragmentActivity,
    private val num: Ref.IntRef,
    private val ivClose: View,
    private val dialogTimer: Timer,
) : TimerTask() {

    override fun run() {
        // Timer runs its tasks on a background thread, so the view change has to go through the UI
        // thread.
        activity.runOnUiThread(DoubleShakeTaskRunnable(num, ivClose, this, dialogTimer))
    }

    companion object {
        internal fun runTick(
            num: Ref.IntRef,
            ivClose: View,
            timerTask: DoubleShakeDialogTimerTask,
            dialogTimer: Timer,
        ) {
            tick(num, ivClose, timerTask, dialogTimer)
        }

        // Counts down once per tick; at zero shows the close button and stops the timer.
        private fun tick(
            num: Ref.IntRef,
            ivClose: View,
            timerTask: DoubleShakeDialogTimerTask,
            dialogTimer: Timer,
        ) {
            num.element--
            if (num.element == 0) {
                ivClose.visibility = View.VISIBLE
                timerTask.cancel()
                dialogTimer.cancel()
            }
        }
    }
}
