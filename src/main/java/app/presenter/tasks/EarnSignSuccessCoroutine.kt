/*
 * Handles the result of a sign-in reward request. On success it copies the new point and money
 * into the given user, saves that user to UserManager and to shared preferences as JSON, and posts
 * an update event. It then marks the presenter's earn data as double-signed, shows a reward dialog
 * and notifies the presenter's listener. Any other result only dismisses the loading dialog and
 * shows a toast.
 */
package app.presenter.tasks

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.google.gson.Gson
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.util.EventBusHolder
import app.util.ToastUtil

class EarnSignSuccessCoroutine(private val loadingDialog: Dialog, private val user: UserBean,private val presenter:EarnFragmentPresenter,
                               private val activity: FragmentActivity?) {
    operator fun invoke(result: Result<GetGoldBean>) {
        // Non-success results dismiss the loading dialog and show a message.
        if (result is Result.Success) {
            val it: Result.Success<GetGoldBean> = result
            loadingDialog.dismiss()

            val point = it.data.point
            user.point = point
            user.money = it.data.money

            // Keep the current user in memory and persist it as JSON
            val context: Context = AppHolder.Holder.getContext()
            UserManager.user = user
            val json = Gson().toJson(user)
            // Mode 0 is private mode; the preferences file and the key use the same name.
            val editor = context.getSharedPreferences("user_info_bean_json", 0).edit()
            editor.putString("user_info_bean_json", json)
            editor.apply()

            EventBusHolder.getEventBus().post(UpdateUserInformationEvent(true))
            // The !! throws if the presenter has no earnGoldBean; the flag is set before the
            // activity check, so it holds even without an activity.
            presenter.earnGoldBean!!.doubleSigned = 1
            // With no activity, the dialog and the listener call are skipped, but the user data is
            // already saved.
            if (activity == null) {
                ToastUtil.showLong("当前网络不稳定，请重新操作")
                return
            }
            DialogHelper2.showRewardDialog(
                 activity, false,
                it.data.receivePoint,
                it.data.point,
                it.data.money,
                onCancel = {
                    if (activity == null) {
                        ToastUtil.showLong("当前网络不稳定，请重新操作")
                    } else {
                        (activity as BaseActivity<*, *>).onRewardDialogClosed(false)
                    }
                }
            )

            presenter.earnGoldListener?.onEarnGoldUpdate(presenter.earnGoldBean!!)

        } else {
            loadingDialog.dismiss()
            ToastUtil.showLong("当前网络不稳定，请重新操作")
        }
    }
}
