/*
 * Invokes the callback only for a successful result whose access exceeds zero.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.net.Result

internal fun checkAccessInviteHandler(result: Result<AccessBean>, onSuccess: () -> Unit) {
    if (result is Result.Success && result.data.access > 0) {
        onSuccess.invoke()
    }
}
