/*
 * Ignores the throwable and shows a fixed text message through ToastUtil.
 */
package app.presenter.tasks

import util.ToastUtil

fun handleStepError(t: Throwable) {
    ToastUtil.showMessage("当前网络不稳定，请重新操作")
}
