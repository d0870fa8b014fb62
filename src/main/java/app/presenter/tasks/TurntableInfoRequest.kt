/*
 * Calls api.turntableInfo with a new empty String-to-Int map and returns its result.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.api
import java.util.HashMap

/**
 * 幸运转盘接口请求。
 */
class TurntableInfoRequest {
    suspend operator fun invoke(): Any? {
        val map = HashMap<String, Int>()
        return api.turntableInfo(map)
    }
}
