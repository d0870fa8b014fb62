package com.ralterix.android.tools.redenvelope

import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * The flip-card reward dialog's unlock countdown: each second, on the timer's thread, it hands the
 * tick to the main thread (TaskRunnable type 0), where the dialog counts down.
 */
class FlipCardCoinDialogTimerTask(
    private val dialog: FlipCardCoinDialog, private val countDown: Ref.IntRef, private val timer: Timer
) : TimerTask() {
    // Once the fragment is detached the countdown stops.
    override fun run() = dialog.mContext.activity?.runOnUiThread(TaskRunnable(countDown, dialog, this, timer, 0)) ?: timer.cancel()

    companion object {
        @JvmStatic
        fun runCountDownTick(countDown: Ref.IntRef, dialog: FlipCardCoinDialog, task: FlipCardCoinDialogTimerTask, timer: Timer) =
            dialog.countDownTick(countDown, task, timer)
    }
}
