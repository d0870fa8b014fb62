/*
 * Turns a gold-reward response into a reward display through the presenter, then calls the success
 * callback. Failures show their own error message as a toast instead.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.MainFragmentPresenter
import util.ToastUtil

internal fun clickStepSuccessHandler(
    result: Result<GetGoldBean>,
    activity: FragmentActivity?,
    presenter: MainFragmentPresenter,
    onSuccess: () -> Unit,
) {
    if (result is Result.Success) {
        val doublePointSecret = result.data.doublePointSecret
        // Only the value 1 enables the double reward; any other value means false.
        val accessDoublePoint = result.data.accessDoublePoint == 1
        val receivePoint = result.data.receivePoint
        val point = result.data.point
        val money = result.data.money
        // A null activity stops here with an error toast, so no reward shows and onSuccess is
        // never called.
        if (activity == null) {
            ToastUtil.showError("当前网络不稳定，请重新操作")
            return
        }
        presenter.showGoldReward(
            activity,
            doublePointSecret!!,
            accessDoublePoint,
            receivePoint,
            point,
            money
        )
        onSuccess.invoke()
    }
    if (result is Result.Failure) {
        ToastUtil.showError(result.errorMsg)
    }
}
