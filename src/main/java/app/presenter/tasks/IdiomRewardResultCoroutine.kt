/*
 * Splits an idiom extra reward Result three ways: success data goes to the callback, a failure
 * toasts its message, and any other variant does nothing.
 */
package app.presenter.tasks

import app.util.ToastUtil
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.net.Result

suspend fun idiomRewardResultCoroutine(
    idiomExtraCompleteReward: Result<IdiomExtraRewardBean>,
    onSuccess: (IdiomExtraRewardBean) -> Unit
){
    when (idiomExtraCompleteReward) {
        is Result.Success -> {
            onSuccess(idiomExtraCompleteReward.data)
        }
        is Result.Failure -> {
            ToastUtil.showToast(idiomExtraCompleteReward.errorMsg)
        }
        else -> {}
    }

}
