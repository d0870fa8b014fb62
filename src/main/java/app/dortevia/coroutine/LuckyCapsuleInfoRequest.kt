/*
 * Fetches lucky capsule info through execute, sending an empty parameter map.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

class LuckyCapsuleInfoRequest {
    suspend fun request() = execute {
        getApi().getLuckyCapsuleInfo(HashMap())
    }
}
