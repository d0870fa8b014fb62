/*
 * Reports any step-click failure with a fixed toast, ignoring the throwable.
 */
package app.presenter.tasks

import util.ToastUtil

internal fun clickStepErrorHandler(t: Throwable) {
    ToastUtil.show("当前网络不稳定，请重新操作")
}
