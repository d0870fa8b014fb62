/*
 * Shows a fixed toast, then dismisses and clears the shared loading dialog.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import util.ToastUtil

internal fun turntableErrorHandler(t: Throwable) {
    ToastUtil.show("当前网络不稳定，请重新操作")
    LoadingDialogHolder.dialog?.let { if (it.isShowing) it.dismiss() }
    LoadingDialogHolder.dialog = null
}
