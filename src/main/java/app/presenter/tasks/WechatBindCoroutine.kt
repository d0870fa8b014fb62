/*
 * Suspends while execute runs the API's doBindWechat call with params and returns the untyped
 * Result.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun bindWechat(params: HashMap<String, String>): Result<*> {
    return execute { getApi().doBindWechat(params) }
}
