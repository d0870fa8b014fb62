/*
 * Ends a failed clock-in by showing a fixed network toast, then dismissing and clearing the shared
 * loading dialog; the throwable is not used.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import app.util.ToastUtil

/**
 * 打卡失败收口：提示用户并关闭 loading。
 */
class ClockInErrorHandler {
    suspend fun handle(throwable: Throwable) {
        ToastUtil.show("当前网络不稳定，请重新操作")
        LoadingDialogHolder.dialog?.let { loadingDialog ->
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
        // The holder is cleared even when the dialog was not showing, so no old dialog stays
        // referenced.
        LoadingDialogHolder.dialog = null
    }
}
