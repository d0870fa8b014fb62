/*
 * On a successful result, the dialog is dismissed first. The server totals are then copied into
 * the user bean, published through UserManager, saved as JSON and announced by event. After that
 * the sign record is flagged, and the reward dialog and onSuccess follow. If the activity is null,
 * the function returns after the data is saved, so onSuccess never runs.
 */
package app.presenter.tasks

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.RewardDialog
import app.util.EventBusHolder
import app.util.ToastUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.google.gson.Gson

/**
 * Stores the updated user coins, marks the double sign as received and shows the reward dialog.
 */
suspend fun signResultCoroutine(
    signGoldResult: Result<GetGoldBean>,
    dialog: Dialog,
    useBean: UserBean,
    goldBean: EarnGoldBean?,
    activity: FragmentActivity?,
    onSuccess: (EarnGoldBean) -> Unit
){
    when (signGoldResult) {

        is Result.Success -> {
            dialog.dismiss()

            // These lines mutate the caller's bean, which then becomes the shared
            // UserManager.userInfo.
            useBean.point = signGoldResult.data.point
            useBean.money = signGoldResult.data.money
            UserManager.userInfo = useBean
            // Gson JSON is stored under one name that serves as both the preferences file and the
            // key, so a reader must use that same pair.
            val jsonInfo: String = Gson().toJson(useBean)
            AppHolder.AppContextProvider.getContext()
                .getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE).edit()
                .putString("user_info_bean_json", jsonInfo).apply()

            // The event is posted only after UserManager and preferences already hold the new
            // values.
            EventBusHolder.getDefault().post(UpdateUserInformationEvent(true))
            // A null goldBean throws here, after the user data has already been saved.
            goldBean!!.doubleSigned = 1

            // A null activity returns early, so neither the reward dialog nor onSuccess runs,
            // although the coins are already stored.
            if (activity == null) {
                ToastUtil.showWarning("当前网络不稳定，请重新操作")
                return
            } else {
                // The dialog receives the earned receivePoint plus the new point and money totals.
                // Its onCall5Cps callback shows a follow-up ad with isGdt false.
                RewardDialog.showRewardDialog(
                    activity,
                    false,
                    signGoldResult.data.receivePoint,
                    signGoldResult.data.point,
                    signGoldResult.data.money,
                    onCall5Cps = {
                        if (activity == null) {
                            ToastUtil.showWarning("当前网络不稳定，请重新操作")
                        } else {
                            (activity as BaseActivity<*, *>).showFollowUpAd(isGdt = false)
                        }
                    }
                )
            }
            // By this point goldBean carries doubleSigned = 1.
            onSuccess(goldBean)
        }
        else -> {
            // Other results dismiss the dialog and show a message.
            dialog.dismiss()
            ToastUtil.showWarning("当前网络不稳定，请重新操作")
        }
    }
}
