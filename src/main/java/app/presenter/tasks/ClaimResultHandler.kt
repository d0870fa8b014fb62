/*
 * Runs the callback only for a Success result; any other result does nothing.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.Result

fun ClaimResultHandler(result: Result<Any?>, onSuccess: () -> Unit) {
    if (result is Result.Success) onSuccess()
    // 失败时忽略
}
