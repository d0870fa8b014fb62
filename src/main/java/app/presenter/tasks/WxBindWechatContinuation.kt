package app.presenter.tasks

import app.util.ToastUtil

/**
 * Failure handler for binding WeChat: shows a network hint and reports `false` to the caller.
 */
class WxBindWechatContinuation(private val callback: (Boolean) -> Unit) {

    /**
     * Reports false to the caller; the throwable's type or message is never inspected.
     */
    fun invokeSuspend(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
        callback.invoke(false)
    }
}
