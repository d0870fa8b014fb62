/*
 * Wraps getDoubleCapsuleRewards in execute, putting the given doublePointSecret string unchanged
 * into the request map under the key doublePointSecret as its single entry.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

class DoubleCapsuleRewardsLoader(private val doublePointSecret: String) {
    suspend fun load() = execute { DoubleCapsuleRewardsRequest(doublePointSecret).request() }

    private class DoubleCapsuleRewardsRequest(
        private val doublePointSecret: String,
    ) {
        suspend fun request() : Any? {
            val hashMap = HashMap<String, String>()
            hashMap["doublePointSecret"] = doublePointSecret
            return getApi().getDoubleCapsuleRewards(hashMap)
        }
    }
}
