/*
 * Turns a clock-in detail Result into UI effects: success data goes to onDetail and a failure
 * shows its errorMsg as a toast. Then the shared loading dialog is closed.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.Result
import app.dialog.LoadingDialogHolder
import r7.ToastUtil

/**
 * 打卡详情结果处理。
 */
class ClockInDetailResultHandler(private val onDetail: (ClockInInfoBean) -> Unit) {
    suspend operator fun invoke(result: Result<ClockInInfoBean>) {
        if (result is Result.Success) {
            onDetail(result.data)
        }
        if (result is Result.Failure) {
            ToastUtil.showToast(result.errorMsg)
        }
        // 统一隐藏Loading
        LoadingDialogHolder.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        LoadingDialogHolder.dialog = null
    }
}
