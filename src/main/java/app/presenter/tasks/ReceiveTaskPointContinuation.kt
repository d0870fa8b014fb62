package app.presenter.tasks

import app.util.ToastUtil

/**
 * Failure handler for receiving task points: shows a network hint.
 */
class ReceiveTaskPointContinuation {

    /**
     * The throwable is not inspected; every failure shows the same hint.
     */
    fun invokeSuspend(throwable: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
    }
}
