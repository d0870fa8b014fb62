package app.presenter.tasks

import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the request error toast on the main thread.
 */
suspend fun withdrawPostCoroutine(error: Throwable) {
    // Switches to the main thread so the toast can be shown from any dispatcher.
    withContext(Dispatchers.Main) {
        ToastUtil.showToast("请求错误，请检查网络")
    }
}
