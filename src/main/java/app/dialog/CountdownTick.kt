/*
 * Each run lowers the shared counter by one and shows the new value. For example, a counter
 * starting at 3 shows 2, 1 and then 0, and on that third tick the button is unlocked and the
 * countdown stops. Because the counter is an IntRef, every tick of one task sees the earlier
 * decrements.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.style.AppDialogStyle
import java.util.Timer
import kotlin.jvm.internal.Ref

/** 每次执行：counter--，更新 UI；归零时解锁按钮、停任务停 Timer。 */
class CountdownTick(
    val counter: Ref.IntRef,
    val countView: TextView,
    val skipBackground: Boolean,
    val button: View,
    val activity: Activity,
    val icon: ImageView,
    val task: CountdownTask,
    val dialogTimer: Timer,
) : Runnable {
    override fun run() {
        counter.element--
        countView.visibility = View.VISIBLE
        countView.text = counter.element.toString()
        // Only exact zero ends the countdown, so the starting value must be positive.
        if (counter.element == 0) {
            if (!skipBackground) {
                // 按包名找签到弹窗按钮背景，找不到时用 0。
                val packageName = activity.packageName
                val drawableId = AppDialogStyle.entries.find { it.packageName == packageName }?.signDialogButton
                    ?: 0
                button.setBackgroundResource(drawableId)
            }
            button.visibility = View.VISIBLE
            button.isClickable = true
            countView.visibility = View.GONE
            icon.visibility = View.VISIBLE
            // Cancelling the task and the whole Timer stops any further ticks from being
            // scheduled.
            task.cancel()
            dialogTimer.cancel()
        }
    }
}
