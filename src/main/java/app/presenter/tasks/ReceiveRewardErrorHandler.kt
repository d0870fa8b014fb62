/*
 * Shows a fixed toast for any reward-receiving failure, ignoring the throwable.
 */
package app.presenter.tasks

import util.ToastUtil

internal fun receiveRewardErrorHandler(t: Throwable) {
    ToastUtil.show("当前网络不稳定，请重新操作")
}
