/*
 * Wraps the receiveDoublePoint call as a suspend function that returns Result<GetGoldBean>. It
 * takes its single parameter from the fragment each time it is invoked.
 */
package app.redpacket

import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/**
 * 参数中写入 doublePointSecret，再通过 execute 请求 receiveDoublePoint。
 */
class DoublePointRequest(
    private val fragment: BaseTaskChainFragment<*, *>,
) : suspend () -> Result<GetGoldBean> {
    override suspend operator fun invoke(): Result<GetGoldBean> {
        val hashMap = hashMapOf<String, String>()
        // The secret is read when invoke runs, not when the request is built, so whatever value
        // the fragment holds at that moment is sent.
        hashMap["doublePointSecret"] = fragment.doublePointSecret
        return execute {
            api.receiveDoublePoint(hashMap)
        }
    }
}
