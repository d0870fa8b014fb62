/*
 * On a successful gold result, copies point and money into the stored user info and saves it, then
 * shows a reward dialog. A Failure result does nothing here.
 */
package app.presenter.tasks

import android.app.Activity
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.util.ToastUtil
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result

internal fun submitIdiomGoldHandler(result: Result<GetGoldBean>, activity: Activity?) {
    if (result is Result.Success<GetGoldBean>) {
        // The user info is read and saved through the app context, so the save happens even when
        // activity is null.
        val userInfo = UserManager.getUserInfo(AppHolder.getContext())
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        UserManager.saveUserInfo(AppHolder.getContext(), userInfo)
        // The dialog shows receivePoint with the updated totals. Without an activity, it shows a
        // network error toast instead.
        activity?.run {
            //弹窗
            DialogHelper2.showRewardDialog(
                this,
                false,
                result.data.receivePoint,
                userInfo.point,
                userInfo.money
            )
        } ?: ToastUtil.showError("当前网络不稳定，请重新操作")

    }
}
