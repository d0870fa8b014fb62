/*
 * Wraps TurntableInfoRequest in execute and returns what execute yields.
 */
package app.presenter.tasks

import com.jallenia.walke.net.execute

/**
 * 幸运转盘信息请求。
 */
class LuckTurntableFetch {
    suspend fun invoke(): Any? {
        return execute {
            TurntableInfoRequest().invoke()
        }
    }
}
