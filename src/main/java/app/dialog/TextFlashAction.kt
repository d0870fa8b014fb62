package app.dialog

import android.view.View
import android.widget.TextView

/** A text's click by kind: 0, the result dialog's 查看出处, shows or hides the idiom's source. */
class TextFlashAction(private val view: TextView, private val target: TextView, private val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> target.visibility = if (target.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
