/*
 * Handles the red-packet claim result. A success stores the returned point and money, writes 1
 * under "redPacket:close", caches doublePointSecret on the fragment and, unless ClockInRules
 * restricts the activity, shows the double-reward dialog. Its claim button passes showRewardAd a
 * lambda that dismisses the dialog and launches DoublePointRequest, whose result goes to
 * RedPacketSuccessCoroutine with the same step. The skip and double-error paths set
 * isRedPacketFinished before step.next(), while the non-success path only advances through
 * NetworkErrorSkipCoroutine and leaves the flag unset.
 */
package app.redpacket

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DismissConfirmAction
import app.dialog.MultiActionFunction
import app.dialog.ViewClickDelay
import app.dialog.ButtonDismissListener
import app.rules.ClockInRules
import app.style.AppDialogStyle
import app.taskchain.TaskChain
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.csxh.health.R
import com.ralterix.android.tools.redenvelope.DialogLayoutOnShowListener

/**
 * 红包领取成功后展示双倍弹窗
 */
suspend fun RedPacketDoubleCoroutine(
    result: Result<*>,
    fragment: BaseTaskChainFragment<*, *>,
    step: TaskChain.Node
) {
    // Only a success shows the double; a refused or failed claim moves on, as a thrown error does.
    if (result is Result.Success<*>) {
        // 更新用户信息
        val sizeInt = UserManager.getUserInfo(AppHolder.ContextProvider.appContext())
        // 更新金币和积分
        sizeInt.point = (result.data as GetGoldBean).point
        // Point and money are overwritten with the values from the claim, not added to the stored
        // ones.
        sizeInt.money = (result.data as GetGoldBean).money
        UserManager.saveUserInfo(AppHolder.ContextProvider.appContext(), sizeInt)

        // 标记红包已关闭
        val sharedPreferences2 =
            AppHolder.ContextProvider.appContext().getSharedPreferences("redPacket:close", 0)
        // Mode 0 is the private mode, so the flag goes to an app-private preferences file named
        // like its key, and apply() saves it asynchronously.
        sharedPreferences2.edit().apply {
            putInt("redPacket:close", 1)
            apply()
        }

        // 缓存双倍密钥
        fragment.doublePointSecret = (result.data as GetGoldBean).doublePointSecret.orEmpty()

        Log.e("dev-startover", " -> 展示红包双倍")

        // 进入双倍奖励弹窗展示流程
        val activity = fragment.requireActivity()
        fragment.getAppInfo().appName

        // 【回调1】领取双倍按钮点击事件
        val onClaimDouble = { doubleDialog: Dialog ->
            Log.e("dev-startover", " -> 领取红包双倍")
            BaseActivity.showRewardAd(fragment.activity as BaseActivity<*, *>, null, {
                // The double dialog is closed before DoublePointRequest starts; its result then
                // reaches RedPacketSuccessCoroutine, which ends the flow on the same step.
                doubleDialog.dismiss()
                // 发起第二次请求
                fragment.launchRequest(
                    DoublePointRequest(fragment),
                    { handleResult ->
                        RedPacketSuccessCoroutine(handleResult, fragment, step)
                    },
                    {
                        // On a network error of the double request, a toast shows, the flow is
                        // marked finished and the step advances.
                        NetworkErrorToastCoroutine()
                        fragment.isRedPacketFinished = true
                        step.next()
                    }
                )
            }, 2)
        }

        // 【回调2】跳过/关闭按钮点击事件
        // 逻辑：流程结束，标记红包流程完成，跳下一步
        val onSkip = {
            Log.e("dev-startover", " -> 关闭红包双倍")
            fragment.isRedPacketFinished = true
            step.next()
        }

        // A restricted activity gets no dialog; the flow goes straight to onSkip.
        if (!ClockInRules.isRestricted(activity)) {
            val packName = activity.packageName
            // The layout comes from the first AppDialogStyle whose packageName equals this app's
            // package; the loop stops at that match.
            var inflaterRes: Int? = 0
            for (value in AppDialogStyle.values()) {
                if (value.packageName.equals(packName)) {
                    inflaterRes = value.layoutRes
                    break
                }
            }
            val dialog = Dialog(activity, R.style.NewADDialogStyle)
            LayoutInflater.from(activity).inflate(inflaterRes!!, null).apply {
                val tv_money = this.findViewById<TextView>(R.id.tv_money)
                val tv_button = this.findViewById<TextView>(R.id.tv_button)
                val iv_x2 = this.findViewById<ImageView>(R.id.iv_x2)
                val iv_close = this.findViewById<ImageView>(R.id.iv_close)
                val iv_open_red = this.findViewById<ImageView>(R.id.iv_open_red)
                // The close icon, and with it the only skip route, appears three seconds after the
                // view is inflated.
                postDelayed({ iv_close.visibility = View.VISIBLE }, 3000L)

                //设置金额
                tv_money.text = "5.88"

                // Both amounts on the dialog are fixed text, not taken from the GetGoldBean.
                tv_button.text = "观看视频 再领5.88元现金"

                //绑定点击：领取双倍
                ViewClickDelay.setClickDelay(tv_button, 2000L, MultiActionFunction(dialog, onClaimDouble))

                //显示双倍标识
                iv_x2.visibility = View.VISIBLE
                //绑定跳过/关闭事件
                ViewClickDelay.setClickDelay(iv_close, 2000L, DismissConfirmAction(dialog, onSkip))
                dialog.setContentView(this)
                dialog.setOnShowListener(DialogLayoutOnShowListener(dialog, 1))
                dialog.setOnDismissListener(ButtonDismissListener(tv_button))
                // With cancel and outside touch disabled, back presses and taps beside the dialog
                // do nothing; only the two bound views leave it.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                if (!activity.isFinishing) {
                    // If the activity is finishing, the dialog is not shown and neither callback
                    // runs, so the step does not advance here.
                    dialog.show()
                }
            }
        } else {
            onSkip()
        }
    } else {
        // A non-success result shows the toast and advances without setting isRedPacketFinished.
        NetworkErrorSkipCoroutine(step)
    }
}
