/*
 * On a login failure it shows an error toast and dismisses the shared loading dialog if it is
 * showing. It then always clears the dialog's holder.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import toast.ToastUtil

class LoginErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        ToastUtil.showError("当前网络不稳定，请重新操作")
        val loadingDialog = LoadingDialogHolder.dialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        LoadingDialogHolder.dialog = null
    }
}
