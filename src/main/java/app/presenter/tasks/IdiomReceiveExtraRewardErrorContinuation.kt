package app.presenter.tasks

import app.util.ToastUtil

/**
 * Failure handler for receiving the extra idiom reward: shows a network hint.
 */
class IdiomReceiveExtraRewardErrorContinuation {

    /**
     * Any throwable gets the same hint; nothing else reports the failure.
     */
    fun invokeSuspend(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
    }
}
