/*
 * Passes the LuckBean from a successful turntable Result to the callback, then dismisses and
 * clears the shared loading dialog.
 */
package app.presenter.tasks

import app.dialog.LoadingDialogHolder
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.net.Result

/**
 * 转盘请求结果处理。
 */
class TurntableResultHandler(private val callback: (LuckBean) -> Unit) {
    fun handle(result: Result<*>?) {
        // A failure or null result skips the callback but still reaches the dialog cleanup.
        if (result is Result.Success) {
            // The cast is unchecked; a payload of another type throws before the dialog is closed.
            val data = result.data as LuckBean
            callback.invoke(data)
        }
        // Closed after the callback, whatever the result.
        LoadingDialogHolder.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        LoadingDialogHolder.dialog = null
    }
}
