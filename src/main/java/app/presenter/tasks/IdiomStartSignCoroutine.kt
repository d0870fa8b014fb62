/*
 * Fetches earn-gold info with an empty parameter map through execute.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class IdiomStartSignCoroutine {
    suspend fun startSign() = execute {
        getApi().getEarnGoldInfo(HashMap())
    }
}
