/*
 * Handles the double-reward result. A success overwrites the stored point and money and, unless
 * ClockInRules restricts the activity, shows a congratulation dialog whose button and close icon
 * are both given onFinish. A restricted activity runs onFinish at once. Any non-success result
 * skips the dialog: a Failure shows its error message, an Error shows the network toast, and both
 * then mark the flow finished and advance the step.
 */
package app.redpacket

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.activity.UserManager
import app.anim.ViewAnimHelper
import app.dialog.AppHolder
import app.dialog.DialogActionLambda
import app.dialog.ButtonDismissListener
import app.dialog.DismissAndCallbackListener
import app.dialog.ViewClickDelay
import app.dialog.FullWidthDialogListener
import app.rules.ClockInRules
import app.style.AppDialogStyle
import app.taskchain.TaskChain
import app.toast.ToastUtil
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.csxh.health.R

/**
 * 红包双倍领取结果回调
 */
suspend fun RedPacketSuccessCoroutine(
    result: Result<*>,
    fragment: BaseTaskChainFragment<*, *>,
    step: TaskChain.Node
) {
    // 1. 处理获取金币成功逻辑
    if (result is Result.Success<*>) {
        // 更新用户信息
        val sizeInt = UserManager.getUserInfo(AppHolder.ContextProvider.appContext())
        // The GetGoldBean from the double request replaces point and money in the saved user info.
        sizeInt.point = (result.data as GetGoldBean).point
        sizeInt.money = (result.data as GetGoldBean).money
        UserManager.saveUserInfo(AppHolder.ContextProvider.appContext(), sizeInt)
    }

    // 2. 处理获取金币失败逻辑
    if (result is Result.Failure) {
        // A failure shows a toast; the flow is then marked finished and the step advances below.
        ToastUtil.showError(result.errorMsg)
    }

    // 3. 如果成功，展示恭喜弹窗
    if (result is Result.Success<*>) {
        val activity = fragment.requireActivity()
        fragment.getAppInfo().appName

        // 确定回调
        val onFinish = {
            // 流程结束：标记红包流程完成，跳下一步
            fragment.isRedPacketFinished = true
            step.next()
        }

        // Restricted activities skip the dialog and go straight to onFinish.
        if (!ClockInRules.isRestricted(activity)) {
            // 按包名查找布局
            val pkg = activity.packageName
            var layoutId: Int? = 0
            // 遍历枚举寻找匹配的布局ID
            for (value in AppDialogStyle.values()) {
                if (value.packageName.equals(pkg)) {
                    layoutId = value.layoutRes
                    break
                }
            }

            // --- 弹窗构建与展示 ---
            val dialog = Dialog(activity, R.style.NewADDialogStyle)
            LayoutInflater.from(activity).inflate(layoutId!!, null).apply {
                // 查找控件
                val tv_money = findViewById<TextView>(R.id.tv_money)
                val tv_button = findViewById<TextView>(R.id.tv_button)
                val iv_close = findViewById<ImageView>(R.id.iv_close)

                // The shown amount is fixed text, not read from the result.
                tv_money.text = "11.76"

                // 3秒后处理关闭按钮
                postDelayed({ iv_close.visibility = View.VISIBLE }, 3000L)

                ViewAnimHelper.pulse(tv_button)

                // 绑定点击事件
                ViewClickDelay.setClickDelay(tv_button, 2000L, DismissAndCallbackListener(dialog, onFinish))
                ViewClickDelay.setClickDelay(iv_close, 2000L, DialogActionLambda.forInstall(dialog, onFinish))

                // 配置弹窗属性
                dialog.setContentView(this)
                dialog.setOnShowListener(FullWidthDialogListener(dialog))
                dialog.setOnDismissListener(ButtonDismissListener(tv_button))
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                // 显示
                if (!activity.isFinishing) {
                    // A finishing activity gets no dialog and onFinish never runs, so the step is
                    // not advanced.
                    dialog.show()
                }
            }
        } else {
            // 受限时不展示弹窗，直接执行回调
            onFinish()
        }
    } else {
        // A network error of the double request shows the same toast as a thrown one.
        if (result is Result.Error) NetworkErrorToastCoroutine()
        // Every non-success result ends the flow here, after the Failure toast from step 2 or the
        // Error toast above.
        fragment.isRedPacketFinished = true
        step.next()
    }
}
