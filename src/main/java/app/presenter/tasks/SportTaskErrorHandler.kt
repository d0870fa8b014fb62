/*
 * Error callback that ignores the throwable and shows the unstable-network toast.
 */
package app.presenter.tasks

import app.util.ToastUtil

fun SportTaskErrorHandler(it: Throwable) {
    ToastUtil.showToast("当前网络不稳定，请重新操作" )
}
