/*
 * Calls api.accessOtherWithdraw with a new empty map on each call and returns its result.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.api
import java.util.HashMap

/**
 * 其他提现入口接口请求。
 */
class OtherWithdrawRequest {
    suspend operator fun invoke(): Any? {
        val map = HashMap<String, String>()
        return api.accessOtherWithdraw(map)
    }
}
