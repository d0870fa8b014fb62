/*
 * Builds a dialog callback. Without an activity it only shows the network-error message. Otherwise
 * it asks the activity to show a rewarded video, passing as onFinish an action that dismisses the
 * dialog, starts the claim and resets the click count.
 */
package app.presenter.tasks

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.util.ToastUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.presenter.MainFragmentPresenter

// 弹窗回调：没有 Activity 时提示网络异常，否则交给 BaseActivity 处理，完成后关闭弹窗并领取
fun ShowRetryDialog(
    activity: Activity?,
    presenter: MainFragmentPresenter,
    key: String,
    onSuccess: () -> Unit
): (Dialog) -> Unit = { dialog: Dialog ->
    if (activity == null) {
        ToastUtil.showMessage("当前网络不稳定，请重新操作")
    } else {
        (activity as BaseActivity<*, *>).showRewardedVideo(
            onFinish = DismissAndClaimAction(dialog, presenter, key, activity as FragmentActivity, onSuccess)
        )
    }
}
