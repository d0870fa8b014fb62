/*
 * Closes and clears the shared loading dialog, then hands a successful RaceBean to the callback or
 * toasts a failure's errorMsg.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import app.util.ToastUtil
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.net.Result

internal fun getEntryRecordResultHandler(result: Result<RaceBean>, callback: RaceEntryCallback<RaceBean>) {
    LoadingDialogHolder.dialog?.run { if (isShowing) dismiss(); LoadingDialogHolder.dialog = null }
    if (result is Result.Success<RaceBean>) {
        callback(result.data)
    }
    if (result is Result.Failure) {
        ToastUtil.showMessage(result.errorMsg)
    }
    // This repeats the close after the callback, so a dialog stored in LoadingDialogHolder during
    // the callback is also closed and cleared.
    LoadingDialogHolder.dialog?.run { if (isShowing) dismiss(); LoadingDialogHolder.dialog = null }
}
