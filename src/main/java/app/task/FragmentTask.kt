package app.task

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.LuckFragment

/** A screen's delayed step; kind 2: the turntable takes draws again, whether or not the interstitial came. */
class FragmentTask(private val kind: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (fragment as LuckFragment).isRequesting = false
        }
    }
}
