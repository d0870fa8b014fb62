/*
 * Suspends while execute runs the API's receiveExtraRewardPoint call with the caller's params and
 * returns its Result.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun receiveExtraReward(params: HashMap<String, String>): Result<GetGoldBean> {
    return execute { getApi().receiveExtraRewardPoint(params) }
}
