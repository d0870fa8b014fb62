/*
 * Runs the idiom extra reward status call inside execute and returns its Result, the type
 * idiomRewardResultCoroutine consumes.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import java.util.HashMap

/**
 * Requests the idiom extra reward status with empty parameters.
 */
suspend fun idiomRewardDetailCoroutine(): Result<IdiomExtraRewardBean> {
    return execute {
        val api = getApi()
        // A new empty map is built on each call.
        val params = HashMap<String, String>()
        api.idiomExtraRewardStatus(
            params
        )
    }
}
