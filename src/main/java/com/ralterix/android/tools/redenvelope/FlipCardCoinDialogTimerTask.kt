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
    // requireActivity throws if the fragment is no longer attached when a tick fires.
    override fun run() = dialog.mContext.requireActivity().runOnUiThread(TaskRunnable(countDown, dialog, this, timer, 0))

    companion object {
        @JvmStatic
        fun runCountDownTick(countDown: Ref.IntRef, dialog: FlipCardCoinDialog, task: FlipCardCoinDialogTimerTask, timer: Timer) =
            dialog.countDownTick(countDown, task, timer)
    }
}
