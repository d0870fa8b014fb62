/*
 * Reports any failure with one fixed short toast, ignoring the throwable.
 */
package app.presenter.tasks

import app.util.ToastUtil

class DoubleModeErrorCoroutine {
    operator fun invoke(throwable: Throwable) {
        ToastUtil.showShort("当前网络不稳定，请重新操作")
    }
}
