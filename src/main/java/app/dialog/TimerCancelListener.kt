/*
 * Cancels the countdown task and its Timer, dismisses the dialog, calls onDialogClosed only when
 * DailyCounter.isEnabled(), and runs the callback last. The activity must be a BaseActivity
 * whenever that check passes.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jallenia.base.base.BaseActivity
import java.util.Timer
import kotlin.jvm.internal.Lambda
import counter.DailyCounter

/**
 * 定时器取消监听器：取消任务和定时器，关闭对话框，条件满足时通知 Activity，最后执行回调
 */
class TimerCancelListener(private val task: CountdownTask, private val timer: Timer, private val dialog: Dialog, private val activity: Activity, private val callback: () -> kotlin.Unit) : Lambda<kotlin.Unit>(1), Function1<View, kotlin.Unit> {
    override fun invoke(it: View): kotlin.Unit {
        task.cancel()
        // Timer.cancel drops any remaining scheduled work, and the Timer cannot schedule again
        // afterwards.
        timer.cancel()
        dialog.dismiss()
        if (DailyCounter.isEnabled()) {
            (activity as BaseActivity<*, *>).onDialogClosed()
        }
        callback.invoke()
    }
}
