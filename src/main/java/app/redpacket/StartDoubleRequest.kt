package app.redpacket

import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/**
 * 通过 execute 请求 changeDoublePoint（空参数），开启双倍。
 */
class StartDoubleRequest : suspend () -> Any? {
    /**
     * Sends an empty parameter map and returns whatever execute yields.
     */
    override suspend operator fun invoke(): Any? = execute {
        api.changeDoublePoint(hashMapOf())
    }
}
