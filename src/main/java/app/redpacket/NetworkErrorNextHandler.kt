/*
 * On error, toasts a network-instability message and still advances the chain so later steps run.
 */
package app.redpacket

import app.task.SignStepCallback
import app.toast.ToastUtil

class NetworkErrorNextHandler(
    private val chain: SignStepCallback
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
        chain.next()
    }
}
