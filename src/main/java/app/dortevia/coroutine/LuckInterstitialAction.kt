/*
 * Shows an interstitial ad from the fragment's MainActivity with a LuckAdCallback for the given
 * bean, then posts FragmentTask 2 on the rule image view to run 6000 ms later.
 */
package app.dortevia.coroutine

import app.callback.FragmentAction
import app.redpacket.TimedAction
import app.task.FragmentTask
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.core.AdLoaders

class LuckInterstitialAction(
    private val fragment: LuckFragment,
    private val bean: GetLuckBean,
) : () -> Unit {
    override fun invoke() {
        // The cast throws if the fragment is detached or hosted by another activity.
        val mainActivity = fragment.activity as MainActivity
        AdLoaders.startInterstitialAd(adListener = TimedAction(FragmentAction(3, fragment), false), activity =  mainActivity ,callback = LuckAdCallback(fragment, bean, 0))
        val mBinding = fragment.getBinding()
        mBinding.imageViewRule.postDelayed(FragmentTask(2, fragment),6000)
    }
}
