/*
 * Turns the outcome of the extra idiom reward request into UI feedback. On success it reads the
 * reward fields from the returned data, shows them through the presenter's gold-reward display and
 * then runs the follow-up action. On failure it toasts the server's error message.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.IdiomFragmentPresenter
import app.dortevia.coroutine.TurntableDrawAction
import app.util.ToastUtil

/**
 * Handles the result of receiving the extra idiom reward.
 */
class IdiomReceiveExtraRewardContinuation(
    private val activity: FragmentActivity?,
    private val presenter: IdiomFragmentPresenter,
    private val action: TurntableDrawAction
) {

    fun invokeSuspend(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            val doublePointSecret = result.data.doublePointSecret
            // Only the value 1 counts as access; any other value means false.
            val isAccess = result.data.accessDoublePoint == 1
            val receiveCount = result.data.receivePoint
            val totalGold = result.data.point
            val totalMoney = result.data.money
            // A missing activity stops here, so neither the reward display nor the action runs.
            if (activity == null) {
                ToastUtil.showError("当前网络不稳定，请重新操作")
                return
            }
            // A null doublePointSecret makes this line throw a NullPointerException.
            presenter.showGoldReward(activity, doublePointSecret!!, isAccess, receiveCount, totalGold, totalMoney)
            action.invoke()
        }
        // A result that is neither Success nor Failure passes both checks silently.
        if (result is Result.Failure) {
            ToastUtil.showError(result.errorMsg)
        }
    }
}
