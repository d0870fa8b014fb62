/*
 * On failure, dismisses and clears the shared loading dialog, then shows a fixed toast.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import util.ToastUtil

internal fun idiomDetailErrorHandler(t: Throwable) {
    LoadingDialogHolder.dialog?.let { if (it.isShowing) it.dismiss() }
    LoadingDialogHolder.dialog = null
    ToastUtil.show("当前网络不稳定，请重新操作")
}
