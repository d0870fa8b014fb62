/*
 * Shows a fixed long toast message when invoked and takes no input.
 */
package app.presenter.tasks

import app.util.ToastUtil

class ClickPointErrorContinuation {
    operator fun invoke() {
        ToastUtil.showLongToast("当前网络不稳定，请重新操作")
    }
}
