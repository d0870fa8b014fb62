package app.presenter.tasks

import android.app.Dialog
import app.util.ToastUtil

/**
 * A failed double-sign request closes the loading dialog and asks the user to try again, as a
 * refused one does in EarnSignSuccessCoroutine.
 */
internal class EarnSignErrorHandler(private val loadingDialog: Dialog) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(throwable: Throwable) {
        loadingDialog.dismiss()
        ToastUtil.showLong("当前网络不稳定，请重新操作")
    }
}
