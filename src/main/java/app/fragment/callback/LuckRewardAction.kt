package app.fragment.callback

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.LuckFragment

/** What runs once a game's prize is given; kind 1: the turntable loads its draws left and cool-down again. */
class LuckRewardAction(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> LuckFragment.refreshLuckInfo(fragment as LuckFragment)
        }
    }
}
