/*
 * Builds a suspend request that takes the double-sign secret from an earn-gold result and sends it
 * as the doublePointSecret parameter to receive the doubled sign-in points, returning whatever
 * execute wraps.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetDoubleSignBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class DoubleSignCoroutine2(
    private val result: Result<EarnGoldBean>,

    ) : suspend () -> Result<GetDoubleSignBean> {

    override suspend fun invoke(): Result<GetDoubleSignBean> {
        val params = HashMap<String, String>()
        // The result must be a Result.Success; a failure makes this cast throw before any request
        // is made.
        val doubleSignedSecret = (result as Result.Success).data.doubleSignedSecret
        params["doublePointSecret"] = doubleSignedSecret
        return execute {
            val api = getApi()
            api.receiveDoubleSignPoint(params)
        }

    }

}
