/*
 * When the result is a Success, copies point and money from its GetGoldBean data into the saved
 * user info, then shows a reward dialog on the given activity, runs onSuccess and stores the
 * current time under "signInfo". When it is a Failure, only its error message is toasted. A null
 * activity still lets the user info save happen, but the early return skips the dialog, the
 * callback and the timestamp.
 */
package com.jallenia.base.presenter

import android.app.Activity
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.dialog.InteractionTypes
import app.toast.ToastUtil
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result

/**
 * 处理 翻倍 任务成功的 UI 和逻辑
 */
internal class DoubleSignSuccessAction(
    private val result: Result<*>,
    private val activity: Activity?,
    private val onSuccess: () -> Unit
) {

    fun invoke() {
        // 1. 更新用户信息
        if (result is Result.Success<*>) {
            AppHolder.AppContextProvider.getContext().run {
                val userBean = UserManager.getUserInfo(this)
                // Success data must be a GetGoldBean; any other type throws ClassCastException
                // here.
                userBean.point = (result.data as GetGoldBean).point
                userBean.money = (result.data as GetGoldBean).money
                UserManager.saveUserInfo(this, userBean)
            }
        }

        // 2. 显示奖励弹窗
        if (result is Result.Success<*>) {
            val currentActivity = activity ?: run {
                ToastUtil.showToast("当前网络不稳定，请重新操作")
                return
            }

            // The dialog's point is the amount just received (receivePoint), while startPoint and
            // money are the updated totals.
            DialogHelper2.showRewardDialog(
                activity = currentActivity,
                isDouble = false,
                point = (result.data as GetGoldBean).receivePoint,
                startPoint = (result.data as GetGoldBean).point,
                money = (result.data as GetGoldBean).money
            )
            onSuccess()
            InteractionTypes.put("signInfo", System.currentTimeMillis())
        }

        if (result is Result.Failure) {
            ToastUtil.showToast(result.errorMsg)
        }
    }
}
