/*
 * Requests the withdraw method code and passes it to the callback with true on code 200; on any
 * failure it passes false, a message and 3.
 */
package app.withdraw

import android.text.TextUtils
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun withdrawMethod(
    callback:(Boolean, String, Int) -> Unit
) {
    val resp = try {
        val params = hashMapOf<String, String>()
        getApi().getWithdrawMethod(params)
    } catch (e: Throwable) {
        // Failure callbacks switch to the Main dispatcher, but the success callback runs on
        // whichever dispatcher called this.
        withContext(Dispatchers.Main) {
            callback(false, "请求错误，请检查网络", 3)
        }
        return
    }
    if (resp.code == 200) {
        val withdrawMethod = resp.data
        callback(true, "", withdrawMethod.withdrawMethod)
        return
    }
    // Uses the server msg unless it is null or empty, in which case a fixed message is used.
    val message = if (!TextUtils.isEmpty(resp.msg)) {
        resp.msg
    } else {
        "请求错误，未知异常"

    }
    withContext(Dispatchers.Main) {
        callback(false, message, 3)
    }
}
