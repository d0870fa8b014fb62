/*
 * Turns the result of a step reward claim into UI. On success, the reward fields go to the main
 * presenter's dialog. On failure, the server's message is shown.
 */
package app.presenter.tasks

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.MainFragmentPresenter
import util.ToastUtil

fun handleStepReward(
    result: Result<GetGoldBean>,
    activity: Activity?,
    presenter: MainFragmentPresenter,
    onSuccess: () -> Unit,
) {
    if (result is Result.Success) {
        val doublePointSecret = result.data.doublePointSecret
        // Only the value 1 counts as true. Any other number turns the double-point option off.
        val accessDoublePoint = result.data.accessDoublePoint == 1
        val receivePoint = result.data.receivePoint
        val point = result.data.point
        val todayMoney = result.data.money
        if (activity != null) {
            presenter.showRewardDialog(
                activity,
                doublePointSecret!!,
                accessDoublePoint,
                receivePoint,
                point,
                todayMoney
            )
            // onSuccess runs only after the dialog was requested. With no activity, the user sees
            // a toast instead, and onSuccess is skipped.
            onSuccess()
        } else {
            ToastUtil.showToast("当前网络不稳定，请重新操作")
        }
    }

    // Any Result variant other than Success or Failure falls through both checks and does nothing.
    if (result is Result.Failure) {
        ToastUtil.showToast(result.errorMsg)
    }
}
