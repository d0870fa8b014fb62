/*
 * Dismisses and clears the shared loading dialog first. It then passes a successful GuaGuaBean to
 * the callback or long-toasts the failure message.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import app.util.ToastUtil
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.net.Result

class GuaguaInfoResultContinuation(
    private val callback: RaceEntryCallback<GuaGuaBean>,
    private val dismissDialog: Boolean,
) {
    operator fun invoke(result: Result<GuaGuaBean>) {
        LoadingDialogHolder.dialog?.let { dialog -> if (dialog.isShowing) dialog.dismiss() }
        LoadingDialogHolder.dialog = null
        if (result is Result.Success) { callback.invoke(result.data) }
        if (result is Result.Failure) { ToastUtil.showLongToast(result.errorMsg) }
        // The holder was cleared above, so this only closes a dialog that the callback stored in
        // the meantime.
        if (dismissDialog) {
            LoadingDialogHolder.dialog?.let { dialog -> if (dialog.isShowing) dialog.dismiss() }
            LoadingDialogHolder.dialog = null
        }
    }
}
