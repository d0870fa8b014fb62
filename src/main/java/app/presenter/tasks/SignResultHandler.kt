/*
 * Handles the reply to a sign claim. On success it closes the passed dialog, copies the new point
 * and money totals onto the user, stores that user, posts an update event and marks the earn bean
 * as double-signed. It then shows the reward dialog and hands the bean to the callback. Any
 * non-success result is ignored, which leaves the dialog open.
 */
package app.presenter.tasks

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.google.gson.Gson
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

class SignResultHandler(
    private val dialog: Dialog,
    private val user: UserBean,
    private val earnBean: EarnGoldBean?,
    private val activity: FragmentActivity?,
    private val callback: (EarnGoldBean) -> Unit
) {
    suspend operator fun invoke(result: Result<GetGoldBean>) {
        when (result) {
            is Result.Success -> {
                dialog.dismiss()
                // The user object is changed in place, so the same reference, cached just below,
                // carries the new totals.
                user.point = result.data.point
                user.money = result.data.money
                val context = AppHolder.requireContext()
                // Cache the updated user and persist it as JSON
                UserManager.currentUser = user
                val json = Gson().toJson(user)
                context.getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE)
                    .edit().putString("user_info_bean_json", json).apply()
                EventBus.getDefault().post(UpdateUserInformationEvent(true))
                earnBean!!.doubleSigned = 1
                // With no activity the handler stops here: the bean is already marked as
                // double-signed, but callback is never called.
                if (activity == null) {
                    ToastUtil.showToast("当前网络不稳定，请重新操作")
                    return
                }
                // The returned receivePoint, point and money are passed in. The second lambda
                // calls afterRewardDialog on the activity, cast to BaseActivity.
                DialogHelper2.showRewardDialog(
                    activity,
                    false,
                    result.data.receivePoint,
                    result.data.point,
                    result.data.money,
                    0,
                    {},
                    {
                        if (activity == null) {
                            ToastUtil.showToast("当前网络不稳定，请重新操作")
                        } else {
                            (activity as BaseActivity<*, *>).afterRewardDialog()
                        }
                    },
                    false
                )
                callback(earnBean)
            }
            else -> {}
        }
    }
}
