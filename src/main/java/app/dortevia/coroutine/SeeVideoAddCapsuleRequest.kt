/*
 * Wraps the seeViedoAddLuckyCapsuleNum API call in execute with an empty parameter map.
 */
package app.dortevia.coroutine

import com.jallenia.base.data.net.getApi
import com.jallenia.walke.net.execute

class SeeVideoAddCapsuleRequest {
    suspend operator fun invoke() = execute {
        Fetch.fetch()
    }

    internal object Fetch {
        /**
         * Internal, so only code in this module can call it directly.
         */
        suspend fun fetch() =
            getApi().seeViedoAddLuckyCapsuleNum(hashMapOf())
    }
}
