package app.action

import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment
import com.jallenia.walke.ui.main.MainActivity

/** The home's lottery frame: shows the lucky capsule tab (扭蛋). kind is the code the home passes. */
class PhoneLotteryClickAction(kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) = (fragment.requireActivity() as MainActivity).selectTab(LuckyCapsuleFragment::class.java)
}
