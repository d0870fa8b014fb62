/*
 * Runs a ReceivePointRequest with the caller's map inside execute and returns what execute yields.
 */
package app.presenter.tasks

import com.jallenia.walke.net.execute

/**
 * 任务奖励领取请求。
 */
class ReceiveTaskRewardFetch(private val map: HashMap<String, String>) {
    suspend operator fun invoke(): Any? {
        return execute {
            ReceivePointRequest(map).invoke()
        }
    }
}
