package app.action

import android.content.Intent
import android.view.View
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import androidx.fragment.app.Fragment

/** The Me tab's signed-out row (kind 2): the login choice. */
class NotLoginClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
    }
}
