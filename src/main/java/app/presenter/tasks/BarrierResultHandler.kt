/*
 * Turns a barrier call's Result into UI updates. On success it bumps the presenter's click
 * counter, shows the double-reward dialog with the returned points and money, then notifies the
 * fragment callback and the caller's callback, in that order. A failure only toasts its message,
 * and any other result is ignored.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.MainFragmentPresenter
import toast.ToastUtil

class BarrierResultHandler(
    private val activity: FragmentActivity?,
    private val presenter: MainFragmentPresenter,
    private val callback: () -> Unit
) {
    suspend operator fun invoke(result: Result<BarrierBean>) {
        when (result) {
            is Result.Success -> {
                // The count rises before the activity check, so it still goes up even when no
                // dialog is shown.
                presenter.clickCount++
                val secret = result.data.doublePointSecret
                // Only the value 1 gives true; any other value, including 0, gives false.
                val isAd = result.data.accessDoublePoint == 1
                val receivePoint = result.data.receivePoint
                val point = result.data.point
                val money = result.data.money
                if (activity == null) {
                    ToastUtil.showToast("当前网络不稳定，请重新操作")
                    return
                }
                presenter.showDoubleDialog(
                    activity,
                    secret!!,
                    isAd,
                    receivePoint,
                    point,
                    money
                )
                presenter.fragmentCallback?.onClickCountChanged(presenter.clickCount)
                callback()
            }
            is Result.Failure -> {
                ToastUtil.showToast(result.errorMsg)
            }
            else -> {}
        }
    }
}
