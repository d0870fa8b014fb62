/*
 * Turns a task-claim Result into UI. On success, a GetGoldBean's fields go to the presenter's
 * reward dialog and then onSuccess runs. On failure, the server's error message is shown as a
 * toast.
 */
package app.presenter.tasks

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.RaceActivityPresenter
import app.util.ToastUtil

/**
 * 领取任务接口返回值处理。
 */
class ReceiveTaskResultHandler(
    private val activity: Activity?,
    private val presenter: RaceActivityPresenter,
    private val onSuccess: () -> Unit
) {
    /**
     * A null result matches neither branch and does nothing.
     */
    fun handle(result: Result<*>?) {
        if (result is Result.Success) {
            // The cast is unchecked, so a Success that carries another type throws here.
            val bean = result.data as GetGoldBean
            val doublePointSecret = bean.doublePointSecret
            // Only the value 1 turns double points on; 0 or any other value gives false.
            val accessDoublePoint = bean.accessDoublePoint == 1
            val receivePoint = bean.receivePoint
            val point = bean.point
            val money = bean.money
            activity?.let {
                presenter.showRewardDialog(
                    it,
                    doublePointSecret,
                    accessDoublePoint,
                    receivePoint,
                    point,
                    money
                )
                // Runs only after the dialog is requested; with a null activity, the network toast
                // is shown instead and onSuccess is skipped.
                onSuccess()
            } ?: ToastUtil.showText("当前网络不稳定，请重新操作")
        } else if (result is Result.Failure) {
            ToastUtil.showText(result.errorMsg)
        }
    }
}
