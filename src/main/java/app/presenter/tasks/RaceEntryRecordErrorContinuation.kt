/*
 * Shows a fixed long toast, then dismisses the shared loading dialog if it is showing and clears
 * the holder.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import app.util.ToastUtil

class RaceEntryRecordErrorContinuation {
    operator fun invoke() {
        ToastUtil.showLongToast("当前网络不稳定，请重新操作")
        LoadingDialogHolder.dialog?.let { dialog -> if (dialog.isShowing) dialog.dismiss() }
        LoadingDialogHolder.dialog = null
    }
}
