/*
 * On failure, runs the retry action first, then shows the fixed network toast.
 */
package app.presenter.tasks

import app.presenter.luck.TurntableDrawAction
import app.util.ToastUtil

class LuckDrawErrorCoroutine(private val onRetry: TurntableDrawAction) {
    operator fun invoke(throwable: Throwable) {
        onRetry.invoke()
        ToastUtil.showShort("当前网络不稳定，请重新操作")
    }
}
