/*
 * Sends the double-sign secret from a successful earn result to receiveDoubleSignPoint under the
 * key doublePointSecret, and returns the Result that execute wraps around the call.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal class DoubleSignCoroutine3(private val result: Result<EarnGoldBean>) : suspend () -> Result<GetGoldBean> {
    override suspend operator fun invoke(): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        // Precondition: result must be a Result.Success, or this cast throws ClassCastException.
        map["doublePointSecret"] = (result as Result.Success<EarnGoldBean>).data.doubleSignedSecret
        return execute { getApi().receiveDoubleSignPoint(map) }
    }
}
