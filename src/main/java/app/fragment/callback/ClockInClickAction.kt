package app.fragment.callback

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.fragment.IdiomFragment

/**
 * A tab's callback by kind: 1, the idiom tab's next question after an answer: it shows it with
 * today's counts and the gold, and takes answers again; 2, the home's clock-in tile: opens the clock-in.
 */
class ClockInClickAction(private val fragment: Fragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val idiomFragment = fragment as IdiomFragment
                idiomFragment.answerQuerying = false
                idiomFragment.showDetail(p1 as IdiomGuessDetail)
                idiomFragment.showCounts()
            }
            2 -> fragment.startActivity(Intent(fragment.requireContext(), ClockInActivity::class.java))
        }
    }
}
