/*
 * Fetches the withdraw agreement URL and passes the callback true with the URL on code 200, or
 * false with an empty string otherwise, including when the request throws.
 */
package app.withdraw

import com.jallenia.base.data.net.getApi

suspend fun getWithdrawAgreementUrl(callback: (Boolean, String) -> Unit) {
    // The try expression yields the response, and catching Throwable also catches coroutine
    // cancellation.
    val resp = try {
        val api = getApi()
        val params = hashMapOf<String, String>()
        api.withdrawAgreement(params)
    } catch (e: Throwable) {
        callback(false, "")
        return
    }
    if (resp.code == 200) {
        val url = resp.data.url
        callback(true, url)
        return
    }
    callback(false, "")
}
