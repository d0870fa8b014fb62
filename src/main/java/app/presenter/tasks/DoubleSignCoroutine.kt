/*
 * Sends the double-sign secret from a sign-in result to the double-sign point endpoint and returns
 * the execute result untyped.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun doubleSignCoroutine(
    signGoldResult: Result<EarnGoldBean>
): Any? {
    val params = HashMap<String, String>()
    // The caller must pass a Result.Success; any other Result makes this cast throw.
    params["doublePointSecret"] = (signGoldResult as Result.Success).data.doubleSignedSecret

    val doubleSignGoldResult = execute {
        val api = getApi()
        api.receiveDoubleSignPoint(params) // 这个是 Result<GetGoldBean>
    }

    return doubleSignGoldResult
}
