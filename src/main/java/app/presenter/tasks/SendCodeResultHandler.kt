/*
 * On success, runs the callback and then toasts; on failure, toasts the server's error message;
 * other result types show nothing. After any branch, the shared loading dialog is hidden and
 * cleared.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import app.util.ToastUtil
import com.jallenia.base.data.net.Result

fun SendCodeResultHandler(result: Result<Any?>, onSuccess: () -> Unit) {
    when (result) {
        is Result.Success -> {
            onSuccess()
            ToastUtil.showToast("发送成功")
        }

        is Result.Failure -> {
            ToastUtil.showToast(result.errorMsg)
        }

        else -> {}
    }
    // 无论成功失败，都把loadingdialog隐藏了
    val tempDialog = LoadingDialogHolder.dialog
    if (tempDialog != null && tempDialog.isShowing) {
        tempDialog.dismiss()
    }
    LoadingDialogHolder.dialog = null
}
