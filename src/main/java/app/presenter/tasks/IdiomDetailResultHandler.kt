/*
 * Routes idiom detail results to the callback or to a failure toast.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.net.Result
import app.dialog.LoadingDialogHolder
import util.ToastUtil

internal fun idiomDetailResultHandler(
    result: Result<IdiomGuessDetail>,
    callback: (IdiomGuessDetail) -> Unit,
) {
    if (result is Result.Success) {
        callback(result.data)
    }
    if (result is Result.Failure) {
        ToastUtil.show(result.errorMsg)
    }
    // Runs for success and failure alike, after the callback returns.
    LoadingDialogHolder.dialog?.let { if (it.isShowing) it.dismiss() }
    // Clearing the holder drops the dismissed dialog.
    LoadingDialogHolder.dialog = null
}
