package app.action

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.activity.AboutActivity
import com.jallenia.walke.ui.activity.WithDrawActivity

/**
 * A tab's click by kind: 2, the home's withdraw countdown row, opens the withdraw screen; 3, the Me
 * tab's customer service row, shows About's service dialog.
 */
class TimerClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> fragment.startActivity(Intent(fragment.requireContext(), WithDrawActivity::class.java))
            3 -> AboutActivity.showServiceDialog(fragment.requireActivity())
        }
    }
}
