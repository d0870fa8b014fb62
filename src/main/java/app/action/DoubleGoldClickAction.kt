package app.action

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.activity.ChooseLoginActivity

/** A tab's click by kind: 3, the Me tab's 点击登录, opens the login choice. */
class DoubleGoldClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
        }
    }
}
