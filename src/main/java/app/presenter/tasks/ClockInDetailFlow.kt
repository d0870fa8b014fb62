/*
 * Fetches clock-in detail from the backend: invoking it sends checkClockIn with an empty parameter
 * map through execute, which returns the outcome as a Result.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 打卡详情：请求后端打卡详情/状态。
 */
class ClockInDetailFlow {
    suspend operator fun invoke(): Result<ClockInInfoBean> {
        return execute {
            val params = HashMap<String, String>()
            getApi().checkClockIn(params)
        }
    }
}
