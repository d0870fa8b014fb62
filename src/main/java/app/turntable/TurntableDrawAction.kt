package app.turntable

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.IdiomFragment

/** What follows a reward, by kind: 1, the idiom tab's extra reward: the tab shows the new gold. */
class TurntableDrawAction(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (fragment as IdiomFragment).showCounts()
        }
    }
}
