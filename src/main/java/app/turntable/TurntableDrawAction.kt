package app.turntable

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.fragment.LuckFragment

/**
 * What runs after a game's request; kind says which: 0 the turntable's failed draw, which frees the
 * draw button; 1 the idiom tab's extra reward: the tab shows the new gold.
 */
class TurntableDrawAction(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment as LuckFragment).isRequesting = false
            1 -> (fragment as IdiomFragment).showCounts()
        }
    }
}
