package app.presenter.tasks

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.IdiomFragment

/** What a video earns, by kind: 1, the idiom tab's prompt: the next answer goes through. */
class ResultCallback(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (fragment as IdiomFragment).isPrompting = true
        }
    }
}
