/*
 * Reports any scratch-card failure with one fixed toast; the throwable is not used.
 */
package app.presenter.tasks

import app.util.ToastUtil

/**
 * 刮刮卡失败收口。
 */
class GuaguaErrorHandler {
    suspend fun handle(throwable: Throwable) {
        ToastUtil.show("当前网络不稳定，请重新操作")
    }
}
