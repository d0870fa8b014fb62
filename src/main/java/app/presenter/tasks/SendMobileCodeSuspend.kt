/*
 * Suspends while calling sendMobileCode with a one-entry map holding the mobile number, and
 * returns whatever execute yields.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun SendMobileCodeSuspend(mobile: String) = run {
    val params = HashMap<String, String>().apply {
        put("mobile", mobile)
    }
    execute {
        getApi().sendMobileCode(params)
    }
}
