/*
 * Queries the withdraw result and passes the log bean to the callback on code 200; otherwise it
 * passes false, a message and null.
 */
package app.withdraw

import android.text.TextUtils
import app.util.ToastUtil
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun withdrawQueryResult(
    callback: (Boolean, String, WithdrawLogBean?) -> Unit
) {
    val resp = try {
        val params = hashMapOf<String, String>()
        getApi().withdrawQueryResult(params)
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            ToastUtil.show("请求错误，请检查网络")
            callback(false, "请求错误，请检查网络", null)
        }
        // A thrown request shows a toast and reports the failure through the callback.
        return
    }
    if (resp.code == 200) {
        // This callback is not wrapped in withContext(Dispatchers.Main), so it runs on the
        // caller's dispatcher, unlike every failure path.
        callback(true, "", resp.data)

    } else {
        val message = resp.msg
        // TextUtils.isEmpty treats null as empty, so a null or blank server msg falls through to
        // the fixed message.
        if (!TextUtils.isEmpty(message)) {
            withContext(Dispatchers.Main) {
                callback(false, message, null)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(false, "请求错误，未知异常", null)
            }
        }
    }
}
