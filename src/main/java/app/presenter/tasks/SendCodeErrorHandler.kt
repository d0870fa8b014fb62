/*
 * On a send-code error, shows the retry toast and hides the shared loading dialog.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import app.util.ToastUtil

fun SendCodeErrorHandler(t: Throwable) {
    ToastUtil.showToast("当前网络不稳定，请重新操作")
    // 无论成功失败，都把loadingdialog隐藏了
    val tempDialog = LoadingDialogHolder.dialog
    if (tempDialog != null && tempDialog.isShowing) {
        tempDialog.dismiss()
    }
    // Cleared even when it was not showing, so no old dialog lingers.
    LoadingDialogHolder.dialog = null
}
