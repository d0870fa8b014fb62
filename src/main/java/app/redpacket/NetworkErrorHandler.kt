/*
 * Fits the suspend (Throwable) -> Unit failure slot. The throwable is ignored, and the chain
 * advances after the toast.
 */
package app.redpacket

import r7.ToastUtil
import t5.TaskChainStep

/**
 * 请求异常时提示“当前网络不稳定，请重新操作”，然后继续任务链。
 */
class NetworkErrorHandler(
    private val step: TaskChainStep
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(p1: Throwable) {
        ToastUtil.showError("当前网络不稳定，请重新操作")
        step.next()
    }
}
