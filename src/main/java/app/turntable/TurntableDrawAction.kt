package app.turntable

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.LuckFragment

/** What follows a reward, by kind: 0, the turntable's failed draw: the draw button is free again. */
class TurntableDrawAction(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment as LuckFragment).isRequesting = false
        }
    }
}
