package app.action

import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.DorteViaFragment
import com.jallenia.walke.ui.main.MainActivity

/** The home's exercise tile: shows the step clock-in tab (打卡). type is the code the home passes. */
class ExerciseClickAction(private val fragment: Fragment, type: Int) : (View) -> Unit {
    override fun invoke(view: View) = (fragment.requireActivity() as MainActivity).selectTab(DorteViaFragment::class.java)
}
