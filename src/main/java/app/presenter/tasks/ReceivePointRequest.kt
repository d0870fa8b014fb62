/*
 * Posts the map to api.completeTask at the fixed /competition/receivePoint path and returns its
 * result.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.api

/**
 * 任务奖励领取接口请求。
 */
class ReceivePointRequest(private val map: HashMap<String, String>) {
    suspend operator fun invoke(): Any? {
        return api.completeTask("/competition/receivePoint", map)
    }
}
