/*
 * Wraps the rewards API call in execute, passing an empty parameter map.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

class LuckyCapsuleRewardsRequest {
    /**
     * Returns whatever execute produces for the block.
     */
    suspend operator fun invoke() = execute {
        Fetch.fetch()
    }

    internal object Fetch {
        suspend fun fetch() =
            getApi().getLuckyCapsuleRewards(hashMapOf())
    }
}
