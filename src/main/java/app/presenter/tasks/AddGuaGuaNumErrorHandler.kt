/*
 * Ignores the throwable, toasts an unstable-network retry message, then calls onFailure.
 */
package app.presenter.tasks

import app.util.ToastUtil

internal fun addGuaGuaNumErrorHandler(throwable: Throwable, onFailure: () -> Unit)= ToastUtil.showMessage("当前网络不稳定，请重新操作").also {
    onFailure()
}
