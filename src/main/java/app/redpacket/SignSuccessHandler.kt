/*
 * Handles the double-sign result. On success it records today as the last sign date, dismisses the
 * dialog, and copies the returned point and money onto the user. It then saves the user in
 * UserManager and as Gson JSON in preferences, posts an update event, sets doubleSigned to 1 and
 * refreshes the earn-gold view. The reward dialog that follows advances the chain when it closes.
 */
package app.redpacket

import android.app.Dialog
import android.util.Log
import app.activity.UserManager
import app.date.DateFormats
import app.dialog.AppContextProvider
import app.dialog.DialogHelper2
import app.event.EventBusHolder
import app.task.SignStepCallback
import app.toast.ToastUtil
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.google.gson.Gson

class SignSuccessHandler(
    private val dialog: Dialog,
    private val user: UserBean,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val chain: SignStepCallback
) : suspend (Result<GetGoldBean>) -> Unit {
    override suspend fun invoke(resultValue: Result<GetGoldBean>) {
        if (resultValue is Result.Success) {
            val context = AppContextProvider.Holder.getContext()
            val today = DateFormats.today()
            // Mode 0 is private mode; apply() updates memory at once and writes to disk in the
            // background.
            val editor = context.getSharedPreferences("sign:lastDate", 0).edit()
            editor.putString("sign:lastDate", today)
            editor.apply()
            dialog.dismiss()
            // receivePoint is only passed to the dialog; the user keeps the returned total point
            // and money.
            user.point = resultValue.data.point
            user.money = resultValue.data.money
            val userContext = AppContextProvider.Holder.getContext()
            UserManager.user = user
            val json = Gson().toJson(user)
            val userEditor = userContext.getSharedPreferences("user_info_bean_json", 0).edit()
            userEditor.putString("user_info_bean_json", json)
            userEditor.apply()
            EventBusHolder.getDefault().post(UpdateUserInformationEvent(true))
            // The flag is set before setEarnGold so the view receives the updated bean; !! throws
            // if earnGoldBean is null.
            fragment.earnGoldBean!!.doubleSigned = 1
            fragment.getEarnGoldView().setEarnGold(fragment.earnGoldBean)
            Log.e("dev-startover", " -> 展示奖励弹窗1")
            // On success the chain advances only when the reward dialog closes (onCancel).
            DialogHelper2.showRewardDialog(
                activity = fragment.requireActivity(),
                isDouble = false,
                point = resultValue.data.receivePoint,
                startPoint = resultValue.data.point,
                money = resultValue.data.money,
                onCancel = {
                    Log.e("dev-startover", " -> 关闭奖励弹窗1")
                    chain.next()
                }
            )
        }
        // Failure only shows the message; this handler does not call chain.next() on this branch.
        if (resultValue is Result.Failure) {
            ToastUtil.showMessage(resultValue.errorMsg)
        }
    }
}
