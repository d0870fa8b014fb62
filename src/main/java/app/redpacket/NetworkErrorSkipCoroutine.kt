/*
 * Shows the unstable-network toast, then advances the task chain so the flow continues.
 */
package app.redpacket

import app.taskchain.TaskChain
import app.toast.ToastUtil

suspend fun NetworkErrorSkipCoroutine(step: TaskChain.Node) {
    ToastUtil.showToast("当前网络不稳定，请重新操作")
    step.next()
}
