/*
 * Click handler for an answer dialog. It always dismisses the dialog first. Then it either takes
 * the double-point path when the answer allows it, or may start the default task before
 * continuing.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.SubmitAnswer
import app.counter.DailyCounter

class AnswerSubmitHandler(private val dialog: Dialog, private val answer: SubmitAnswer,
                          private val onDoublePoint: () -> Unit, private val mActivity: FragmentActivity,
                          private val onContinue: () -> Unit) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
        if (answer.pointInfo.accessDoublePoint == 1) {
            onDoublePoint()
        } else {
            // The activity must be a BaseActivity, or this cast throws.
            if (DailyCounter.isAvailable()) {
                (mActivity as BaseActivity<*, *>).startDefaultTask(false)
            }
            onContinue()
        }
    }
}
