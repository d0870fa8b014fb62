/*
 * Fetches the withdraw list with empty parameters, returning the execute result as Any?.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun postWithdrawJob(): Any? {
    val map = HashMap<String, String>()
    return execute { getApi().getWithdrawList(map) }
}
