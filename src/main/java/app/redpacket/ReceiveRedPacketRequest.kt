package app.redpacket

import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/**
 * 通过 execute 请求 receiveRedPacketPoint（空参数），领取红包。
 */
class ReceiveRedPacketRequest : suspend () -> Any? {
    /**
     * Sends an empty parameter map and returns whatever execute yields.
     */
    override suspend operator fun invoke(): Any? = execute {
        api.receiveRedPacketPoint(hashMapOf())
    }
}
