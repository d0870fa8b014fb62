/*
 * Runs as a no-argument callback that exchanges steps for points along one of two paths chosen by
 * pointBalance. A balance of 2000 or more opens a confirmation dialog through a MainDialogHandler.
 * A lower balance submits stepPointSubmit(pointNo) straight away through the presenter, sending
 * results to handleStepReward and errors to handleStepError.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper2
import app.dortevia.coroutine.MainCoinUpdateAction
import com.jallenia.base.presenter.MainFragmentPresenter
import app.util.ToastUtil
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result

/**
 * Exchanges steps for points; at 2000 or more a confirmation dialog is shown first.
 */
class ExchangeStepsLambda(
    private val pointBalance: Int,
    private val activity: FragmentActivity?,
    private val presenter: MainFragmentPresenter,
    private val pointNo: Int,
    private val action: MainCoinUpdateAction
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (pointBalance >= 2000) {
            // The dialog needs a live activity, so without one only an error toast is shown and
            // nothing is submitted.
            if (activity == null) {
                ToastUtil.showError("当前网络不稳定，请重新操作")
                return
            }
            // Integer division rounds down, so a balance of 2001 shows 1000 as the amount to pay.
            val actuallyPayPointNo = pointBalance / 2
            DialogHelper2.showExchangeDialog(
                activity,
                actuallyPayPointNo,
                "步数兑换超过限额",
                MainDialogHandler(activity, presenter, pointNo, action)
            )
        } else {
            // The success value arrives untyped and is cast unchecked to Result<GetGoldBean>,
            // which is why the suppression above is needed.
            presenter.launch(
                { stepPointSubmit(pointNo) },
                { handleStepReward(it as Result<GetGoldBean>, activity, presenter, action) },
                ::handleStepError
            )
        }
    }
}
