/*
 * A stateless suspend () -> Result<GetGoldBean>. Each invoke builds a fresh empty map, so nothing
 * needs to be set up before calling it.
 */
package app.redpacket

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/**
 * 通过 execute 请求 receiveRedPacketPoint（空参数），领取红包。
 */
class ReceiveRedPacketRequest : suspend () -> Result<GetGoldBean> {
    override suspend operator fun invoke(): Result<GetGoldBean> = execute {
        api.receiveRedPacketPoint(hashMapOf())
    }
}
