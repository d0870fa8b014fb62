/*
 * Handles a failed idiom submission by showing a retry toast and then calling onComplete. The
 * throwable is not read.
 */
package app.presenter.tasks

import r7.ToastUtil

/**
 * 提交错误处理：提示并回调。
 */
class IdiomSubmitErrorHandler(private val onComplete: () -> Unit) {
    suspend operator fun invoke(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
        onComplete()
    }
}
