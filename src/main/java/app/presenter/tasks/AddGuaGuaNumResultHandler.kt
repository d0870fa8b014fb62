/*
 * Turns an addGuaGuaNum Result into user feedback. A success toasts that the count was issued and
 * passes the data to onSuccess. A failure toasts the server's errorMsg and calls onFailure.
 */
package app.presenter.tasks

import app.util.ToastUtil
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.net.Result

internal fun addGuaGuaNumResultHandler(
    result: Result<GuaGuaBean>,
    onSuccess: (GuaGuaBean) -> Unit,
    onFailure: () -> Unit
) {
    if (result is Result.Success<GuaGuaBean>) {
        ToastUtil.showMessage("次数已经发放")
        onSuccess(result.data)
    }
    if (result is Result.Failure) {
        ToastUtil.showMessage(result.errorMsg)
        onFailure()
    }
}
