/*
 * A stateless suspend () -> Result<StartDoubleBean>. Its payload type is the one that
 * StartDoubleResultHandler casts a Result.Success to.
 */
package app.redpacket

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/**
 * 通过 execute 请求 changeDoublePoint（空参数），开启双倍。
 */
class StartDoubleRequest : suspend () -> Result<StartDoubleBean> {
    override suspend operator fun invoke(): Result<StartDoubleBean> = execute {
        api.changeDoublePoint(hashMapOf())
    }
}
