package app.action

import android.content.Intent
import androidx.fragment.app.Fragment
import app.dortevia.coroutine.FragmentActionLambda
import app.dortevia.coroutine.MultiTaskAction
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.fragment.IdiomFragment

/**
 * A tab's callback by kind: 1, the idiom tab's extra rewards as the server counts them: the entry
 * takes taps again, the progress shows today's right answers toward the first reward not claimed
 * yet, and a reached one is claimed (after a video); 3, the home's scratch-card tile, opens the
 * scratch card; 4, the Me tab's 去提现, opens the withdraw screen.
 */
class GuaClickAction(private val kind: Int, private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val idiomFragment = fragment as IdiomFragment
                val status = p1 as IdiomExtraRewardBean
                MultiTaskAction(0, idiomFragment).invoke()
                val reward = status.rewardList.firstOrNull { it.status != 2 } ?: status.rewardList.lastOrNull() ?: return
                idiomFragment.binding.pbMotionProcess.max = reward.number
                idiomFragment.binding.pbMotionProcess.progress = status.correctNumber
                idiomFragment.binding.tvProgress.text = "${minOf(status.correctNumber, reward.number)}/${reward.number}"
                if (reward.status == 1) {
                    FragmentActionLambda(0, idiomFragment).invoke(reward.number)
                }
            }
            3 -> fragment.startActivity(Intent(fragment.requireContext(), GuaGuaActivity::class.java))
            4 -> fragment.startActivity(Intent(fragment.requireContext(), WithDrawActivity::class.java))
        }
    }
}
