/*
 * Error step that only toasts; it advances no chain.
 */
package app.redpacket

import app.toast.ToastUtil

class NetworkErrorToast : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
    }
}
