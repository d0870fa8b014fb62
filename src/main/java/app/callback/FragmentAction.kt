package app.callback

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.LuckFragment

/** A screen's step run from an ad; kind 3: the turntable's interstitial shows, and the tab shows its draws again. */
class FragmentAction(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (fragment as LuckFragment).updateLuckView()
        }
    }
}
