/*
 * Routes a scratch-card start Result: success data goes to onResult and a failure shows its
 * errorMsg as a toast. Unlike the clock-in handler, it touches no loading dialog.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.net.Result
import r7.ToastUtil

/**
 * 启动刮刮乐结果处理：成功回调、失败提示。
 */
class StartGuaGuaResultHandler(private val onResult: (GetGuaGuaBean) -> Unit) {
    suspend operator fun invoke(result: Result<GetGuaGuaBean>) {
        if (result is Result.Success) {
            onResult(result.data)
        }
        if (result is Result.Failure) {
            ToastUtil.showToast(result.errorMsg)
        }
    }
}
