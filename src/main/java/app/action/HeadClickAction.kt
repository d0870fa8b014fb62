package app.action

import android.content.Intent
import android.view.View
import com.jallenia.walke.ui.activity.PersonalActivity
import androidx.fragment.app.Fragment

/** The Me tab's head (kind 2) and signed-in row (LoginClickAction, kind 5): the personal screen. */
class HeadClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), PersonalActivity::class.java))
    }
}
