/*
 * Shows the same unstable-network retry toast for any throwable, without using its details.
 */
package app.presenter.tasks

import app.util.ToastUtil

fun NetworkErrorToast(t: Throwable) {
    ToastUtil.showToast("当前网络不稳定，请重新操作")
}
