/*
 * Sends the barrier API call, with an empty parameter map, through execute.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class BarrierReceiveRequest {
    suspend operator fun invoke() = execute {
        getApi().barrier(hashMapOf())
    }
}
