/*
 * On click, stops the countdown task and its Timer, then either reveals content inside the
 * still-open dialog or closes it. With showContent true, hiddenView becomes visible and clickable,
 * the label is hidden, the icon shown, and onShow receives the dialog; callback is not run.
 * Otherwise the dialog is dismissed, onDialogClosed runs when DailyCounter is enabled, and
 * callback runs last.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import java.util.Timer
import kotlin.jvm.internal.Lambda
import counter.DailyCounter

/**
 * 停止定时器监听器：捕获倒计时任务与定时器
 */
class TimerStopListener(
    private val task: CountdownTask,
    private val timer: Timer,
    private val activity: Activity,
    private val showContent: Boolean,
    private val hiddenView: View,
    private val label: TextView,
    private val icon: ImageView,
    private val onShow: (Dialog) -> kotlin.Unit,
    private val dialog: Dialog,
    private val callback: () -> kotlin.Unit
) : Lambda<kotlin.Unit>(1), Function1<View, kotlin.Unit> {
    override fun invoke(it: View): kotlin.Unit {
        // Both are cancelled before either branch, so the countdown stops whichever path follows.
        task.cancel()
        timer.cancel()
        if (showContent) {
            hiddenView.visibility = View.VISIBLE
            hiddenView.isClickable = true
            label.visibility = View.GONE
            icon.visibility = View.VISIBLE
            onShow.invoke(dialog)
        } else {
            dialog.dismiss()
            if (DailyCounter.isEnabled()) {
                (activity as BaseActivity<*, *>).onDialogClosed()
            }
            callback.invoke()
        }
    }
}
