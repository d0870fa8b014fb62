/*
 * Consumes a Result<*> from the start-double request, copies the returned flag into the stored
 * user info, sets up the fragment's double timer, and then advances the task chain. Success and
 * failure are handled by two separate if checks, so a Result that is neither leaves the chain
 * unadvanced.
 */
package app.redpacket

import android.app.Dialog
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import app.dialog.AppConfig
import app.dialog.AppHolder
import r7.ToastUtil
import t5.TaskChainStep
import app.activity.UserManager

/**
 * 处理开启双倍的请求结果：
 * - 成功：关闭弹窗，保存 startDoublePoint，startDoublePoint == 1 时提示“双倍开启成功”，
 *   按 leftSeconds 启动双倍倒计时；渠道不是 005 时，广告结束后继续任务链，005 直接继续；
 * - 失败：提示错误信息并继续任务链。
 */
class StartDoubleResultHandler(
    private val dialog: Dialog,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val step: TaskChainStep,
) : suspend (Result<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(result: Result<*>) {
        if (result is Result.Success) {
            dialog.dismiss()
            val app = AppHolder.app
            val userInfo = UserManager.getUserInfo(app).apply {
                // The parameter is Result<*>, so this cast assumes the Success carries a
                // StartDoubleBean, which is why the unchecked-cast warning is suppressed.
                startDoublePoint = (result as Result.Success<StartDoubleBean>).data.startDoublePoint
            }
            // The user info is loaded, changed in place by apply, and saved back, so the stored
            // flag matches the server's value.
            UserManager.saveUserInfo(app, userInfo)

            if ((result as Result.Success<StartDoubleBean>).data.startDoublePoint == 1) {
                ToastUtil.show("双倍开启成功")
            }

            // The left seconds are set before start(), and the callback is attached after
            // starting.
            fragment.doubleTimer().setLeftSeconds((result as Result.Success<StartDoubleBean>).data.leftSeconds)
            fragment.doubleTimer().start()
            fragment.doubleTimer().setCallback(fragment.doubleTimerCallback)

            // Channel 005 moves on without the ad.
            if (AppConfig.channel != "005") {
                (fragment.activity as BaseActivity<*, *>).showAdThen(false) {
                    // Only the ad branch clears isChainBusy; the 005 branch calls next() without
                    // touching it.
                    fragment.isChainBusy = false
                    step.next()
                }
            } else {
                step.next()
            }
        }

        // A Failure shows errorMsg and advances without dismissing the dialog.
        if (result is Result.Failure) {
            ToastUtil.show(result.errorMsg)
            step.next()
        }
    }
}
