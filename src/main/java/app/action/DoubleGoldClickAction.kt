package app.action

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.activity.UserManager
import app.presenter.tasks.MainSignAction
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.fragment.MainFragment

/**
 * A tab's click by kind: 2, the home's double-gold button, starts double mode; 3, the Me tab's
 * 点击登录, opens the login choice.
 */
class DoubleGoldClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> MainSignAction((fragment as MainFragment).presenter, UserManager.getUserInfo(fragment.requireContext())).invoke()
            3 -> fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
        }
    }
}
