/*
 * Suspends while passing the caller's params to submitAnswer, returning whatever execute returns.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun SubmitIdiomDetailSuspend(params: HashMap<String, String>) =
    execute {
        getApi().submitAnswer(params)
    }
