/*
 * Runs one of two deferred follow-ups, chosen by the integer kind, and can be invoked either with
 * no argument or with an Ad that it ignores. Kind 0 finishes a turntable spin on a LuckFragment:
 * it clears the requesting flag, asks the presenter to receive the reward described by a
 * GetLuckBean, then stops the rotation animator and resets the wheel. Any other kind treats the
 * fragment as a BaseTaskChainFragment and the argument as a TaskChainStep, and resumes the chain.
 * The casts assume the caller pairs kind, fragment and argument correctly; a mismatch throws
 * ClassCastException.
 */
package app.dortevia.coroutine

import android.util.Log
import app.dialog.AppConfig
import app.fragment.callback.LuckRewardAction
import app.taskchain.DoubleNoticeChainStep
import app.taskchain.TaskChainStep
import app.redpacket.ChainResumeAction
import app.util.ToastUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.jallenia.walke.ui.fragment.LuckFragment
import com.pelsavel.android.me.core.Ad

/** The turntable's interstitial runs it once its ad has loaded. */
internal typealias LuckAdCallback = DeferredAction

internal class DeferredAction(
    private val fragment: BaseFragment<*, *>,
    private val argument: Any?,
    private val kind: Int,
) : Function0<Unit>, (Ad) -> Unit {
    /**
     * The Ad itself is never read, so both invocation forms do the same work.
     */
    override fun invoke(ad: Ad) = invoke()

    override fun invoke() {
        when (kind) {
            0 -> {
                val friend = (fragment as LuckFragment)
                friend.isRequesting = false
                val presenter = friend.presenter
                val activity = friend.activity
                val luckBean = argument as GetLuckBean
                val onSuccess = LuckRewardAction(1, friend)
                // Without an activity, only a toast is shown and no reward is requested, but the
                // animator is still stopped and the wheel reset below.
                if (activity == null) {
                    ToastUtil.showMessage("当前网络不稳定，请重新操作")
                } else {
                    presenter.receiveLuckReward(
                        activity = activity,
                        planId = "",
                        isAd = false,
                        receivePoint = luckBean.receivePoint,
                        point = luckBean.point,
                        money = luckBean.money.toFloat(),
                        receiveMobileFragment = luckBean.receiveMobileFragment,
                        showDialog = true
                    )
                    // LuckRewardAction runs as soon as receiveLuckReward returns, not from a
                    // presenter callback.
                    onSuccess.invoke()
                }
                // The condition is true when the animator is running and also when it is null; in
                // the null case the safe call makes cancel do nothing.
                if (friend.rotateAnimator?.isRunning != false) {
                    friend.rotateAnimator?.cancel()///取消动画
                }
                (friend.binding as FragmentLuckyBinding).frameLayout.rotation = 0F //复位
            }

            else -> {
                Log.e("dev-startover", " -> 关闭双倍弹窗")
                val onDismissListener = fragment as BaseTaskChainFragment<*, *>

                onDismissListener.appConfig()

                val truth =
                    AppConfig.channel == "005"

                val subscriptionStep = argument as TaskChainStep
                // Channel "005" advances the step directly; every other channel resumes it through
                // ChainResumeAction on the activity, which requires the step to be a
                // DoubleNoticeChainStep.
                if (truth) {
                    subscriptionStep.next()
                } else {
                    (onDismissListener.activity as BaseActivity<*, *>).runAction(
                        block = ChainResumeAction(
                            onDismissListener,
                            subscriptionStep as DoubleNoticeChainStep
                        )
                    )
                }
            }
        }
    }
}
