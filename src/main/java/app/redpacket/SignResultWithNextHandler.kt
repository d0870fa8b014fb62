/*
 * Handles the double-sign result. On success it records today as the last sign date, dismisses the
 * dialog, and stores the new point and money on the user. It then persists the user, posts an
 * update event, marks earnGoldBean as double-signed and shows a reward dialog. On failure it shows
 * the error message and advances the chain at once, so unlike SignSuccessHandler both branches
 * lead to chain.next().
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

class SignResultWithNextHandler(
    private val dialog: Dialog,
    private val user: UserBean,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val chain: SignStepCallback
) : suspend (Result<GetGoldBean>) -> Unit {
    override suspend fun invoke(resultValue: Result<GetGoldBean>) {
        if (resultValue is Result.Success) {
            val context = AppContextProvider.Holder.getContext()
            val today = DateFormats.today()
            // Mode 0 is private mode; apply() updates the in-memory value at once and writes to
            // disk in the background.
            val editor = context.getSharedPreferences("sign:lastDate", 0).edit()
            editor.putString("sign:lastDate", today)
            editor.apply()
            dialog.dismiss()
            // Only point and money are copied onto the user; receivePoint is shown in the dialog
            // but not stored.
            user.point = resultValue.data.point
            user.money = resultValue.data.money
            val userContext = AppContextProvider.Holder.getContext()
            // The same updated user is set in UserManager and saved as Gson JSON in a preferences
            // file whose key matches the file name.
            UserManager.user = user
            val json = Gson().toJson(user)
            val userEditor = userContext.getSharedPreferences("user_info_bean_json", 0).edit()
            userEditor.putString("user_info_bean_json", json)
            userEditor.apply()
            EventBusHolder.getDefault().post(UpdateUserInformationEvent(true))
            // doubleSigned is set to 1 before the view is refreshed, so setEarnGold receives the
            // updated bean; the !! throws if earnGoldBean is null.
            fragment.earnGoldBean!!.doubleSigned = 1
            fragment.getEarnGoldView().setEarnGold(fragment.earnGoldBean)
            Log.e("dev-startover", " -> 展示奖励弹窗2")
            // On success the chain advances only when the reward dialog closes (onCancel).
            DialogHelper2.showRewardDialog(
                activity = fragment.requireActivity(),
                isDouble = false,
                point = resultValue.data.receivePoint,
                startPoint = resultValue.data.point,
                money = resultValue.data.money,
                onCancel = {
                    Log.e("dev-startover", " -> 关闭奖励弹窗2")
                    chain.next()
                }
            )
        }
        // No dialog is shown on failure, so the server's message is toasted and the chain advances
        // right away.
        if (resultValue is Result.Failure) {
            ToastUtil.showMessage(resultValue.errorMsg)
            chain.next()
        }
    }
}
