package app.fragment.callback

import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.fragment.IdiomFragment

/** A tab's error callback by kind: 1, an answer that failed to send: the idiom tab takes answers again. */
class ClockInErrorAction(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (fragment as IdiomFragment).answerQuerying = false
        }
    }
}
