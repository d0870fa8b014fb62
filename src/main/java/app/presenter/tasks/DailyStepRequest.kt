/*
 * Sends the given map to api.receiveDailyStepPoint and returns its result unchanged.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.api

/**
 * 每日步数领取接口请求。
 */
class DailyStepRequest(private val map: HashMap<String, String>) {
    suspend operator fun invoke(): Any? {
        return api.receiveDailyStepPoint(map)
    }
}
