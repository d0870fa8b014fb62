/*
 * Builds an action that, when invoked with a live activity, shows an exchange dialog about five
 * straight floating-coin rewards. That dialog is handed a ShowRetryDialog made from the same
 * presenter, count and onComplete. With no activity, invoking it only shows a network error toast.
 */
package app.presenter.tasks

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper2
import app.util.ToastUtil
import com.jallenia.base.presenter.MainFragmentPresenter

class ContinuousRewardAction(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val count: String,
    private val onComplete: () -> Unit
) : () -> Unit {

    /**
     * The activity must be a FragmentActivity, since it is cast to one for both the dialog and
     * ShowRetryDialog.
     */
    override fun invoke() {
        activity?.run {
            // An empty count becomes "0" before toInt for the dialog, while ShowRetryDialog still
            // gets the raw count.
            val int = if (!TextUtils.isEmpty(count)) count else "0"
            DialogHelper2.showExchangeDialog(
                this as FragmentActivity,
                int.toInt(),
                "已连续领取5次浮动金币奖励",
                ShowRetryDialog(
                    this as FragmentActivity,
                    presenter,
                    count,
                    onComplete
                )
            )
        } ?: ToastUtil.showError("当前网络不稳定，请重新操作")
    }
}
