/*
 * Supplies the fetch step for the double-sign reward: it puts the fragment's doubleSignedSecret
 * into a one-entry map and runs receiveDoubleSignPoint through execute.
 */
package app.redpacket

import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import java.util.HashMap

class DoubleSignPointFetcher(
    private val fragment: BaseTaskChainFragment<*, *>
) : suspend () -> Result<GetGoldBean> {
    override suspend fun invoke(): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        // The !! throws NullPointerException if earnGoldBean is unset, before any request is made.
        map["doublePointSecret"] = fragment.earnGoldBean!!.doubleSignedSecret

        return execute(ReceiveDoubleSignPointRequest(map)::invoke)
    }

    class ReceiveDoubleSignPointRequest(
        private val map: HashMap<String, String>
    ) {
        suspend operator fun invoke() = getApi().receiveDoubleSignPoint(map)
    }
}
