/*
 * Shows the result icons after an answer is submitted, picking the double-point or plain point
 * icon from the answer's data.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.data.bean.SubmitAnswer

/**
 * 结果弹框
 */
internal class SubmitResultRunnable(
    private val submitAnswer: SubmitAnswer,
    private val doublePointIcon: TextView,
    private val pointIcon: ImageView,
    private val resultIcon: ImageView
) : Runnable {
    override fun run() {
        // Only success 1 checks accessDoublePoint; any other success value shows the plain point
        // icon. Icons are only made visible here, never hidden.
        when (submitAnswer.success) {
            1 -> {
                //答案提交正确
                val pointInfo = submitAnswer.pointInfo
                if (pointInfo.accessDoublePoint == 1) {
                    doublePointIcon.visibility = View.VISIBLE
                } else {
                    pointIcon.visibility = View.VISIBLE
                }
            }

            else -> { pointIcon.visibility = View.VISIBLE }
        }
        // The result icon is shown for every outcome.
        resultIcon.visibility = View.VISIBLE
    }
}
