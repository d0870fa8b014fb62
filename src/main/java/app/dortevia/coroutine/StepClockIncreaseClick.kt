/*
 * Click handler that raises a shared step counter by stepValue while it is below maxValue, shows
 * the count with the 步 suffix and switches icons between active and gray.
 */
package app.dortevia.coroutine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.ui.fragment.DorteViaFragment
import kotlin.jvm.internal.Ref
import r7.ToastUtil

class StepClockIncreaseClick(
    private val counter: Ref.IntRef,
    private val fragment: DorteViaFragment,
    private val reduceIcon: ImageView?,
    private val countText: TextView?,
    private val plusIcon: ImageView
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (counter.element < fragment.maxValue) {
            // The counter is leaving the minimum, so the reduce icon returns to its active image.
            if (counter.element <= fragment.minValue) {
                reduceIcon?.setImageResource(R.drawable.ic_step_clockin_reduce)
            }
            counter.element += fragment.stepValue
            val number = counter.element
            countText?.text = "${number}步"
            // For example, 9000 plus 1000 with a max of 10000 gives 10000, so plus is grayed and a
            // toast is shown.
            if (counter.element >= fragment.maxValue) {
                plusIcon.setImageResource(R.drawable.ic_step_clockin_plus_gray)
                ToastUtil.show("已达最高")
            }
        }
    }
}
