/*
 * Shows the unstable-network toast only; the caller decides whether the chain advances.
 */
package app.redpacket

import app.toast.ToastUtil

suspend fun NetworkErrorToastCoroutine() {
    ToastUtil.showToast("当前网络不稳定，请重新操作")
}
