/*
 * Reports any point-claim failure with the same retry toast. The throwable is unused.
 */
package app.presenter.tasks

import r7.ToastUtil

/**
 * 领取积分失败处理：提示并结束。
 */
class ReceivePointErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
    }
}
