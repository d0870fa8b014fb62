/*
 * Starts a scratch-card round: invoking it calls startGuaGua with an empty parameter map through
 * execute, which returns the outcome as a Result.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 启动刮刮乐：请求后端开始刮奖。
 */
class StartGuaGuaFlow {
    suspend operator fun invoke(): Result<GetGuaGuaBean> {
        return execute {
            val params = HashMap<String, String>()
            getApi().startGuaGua(params)
        }
    }
}
