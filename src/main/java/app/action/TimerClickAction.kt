package app.action

import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.activity.AboutActivity

/** A tab's click by kind: 3, the Me tab's customer service row, shows About's service dialog. */
class TimerClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> AboutActivity.showServiceDialog(fragment.requireActivity())
        }
    }
}
