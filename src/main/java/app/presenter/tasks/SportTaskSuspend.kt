/*
 * Suspends while calling startSport with a fixed endpoint path and the caller's params, returning
 * execute's result.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun SportTaskSuspend(params: HashMap<String, String>) =
    execute {
        getApi().startSport("/point/startSportPoint", params)
    }
