package app.action

import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.main.MainActivity

/** The home's lucky-wheel tile: shows the turntable tab (转盘). kind is the code the home passes. */
class LuckyWheelClickAction(kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) = (fragment.requireActivity() as MainActivity).selectTab(LuckFragment::class.java)
}
