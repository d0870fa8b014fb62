/*
 * Wraps one of two click actions as a no-argument function, chosen by branch, with its three
 * untyped fields cast only when invoke runs. Branch 0 dismisses the Dialog in target and launches
 * ReceiveRedPacketRequest through the fragment in callback, sending the result to
 * RedPacketDoubleCoroutine and the error path to NetworkErrorSkipCoroutine, both with the
 * TaskChain.Node from onDone. Any other branch runs addGuaGuaNum on the GuaguaActivityPresenter in
 * target and hands result and error to their handlers. Callers must pair each branch with these
 * exact types, or a cast fails at click time.
 */
package app.redpacket

import android.app.Dialog
import androidx.databinding.ViewDataBinding
import app.lottery.FailureCallback
import app.lottery.PhoneLotteryClickAction
import app.presenter.tasks.addGuaGuaNum
import app.presenter.tasks.addGuaGuaNumErrorHandler
import app.presenter.tasks.addGuaGuaNumResultHandler
import app.taskchain.TaskChain
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.GuaguaActivityPresenter

class DialogActionWrapper(
    private val branch: Int,
    private val target: Any?,// Dialog 或者 GuaguaActivityPresenter
    private val callback: Any?,// BaseTaskChainFragment 或者 PhoneLotteryClickAction
    private val onDone: Any?,// TaskChain.Node 或者 FailureCallback
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            // 0: 关闭弹窗并发起红包领取请求
            0 -> {
                val dialog = target as Dialog
                dialog.dismiss()

                val actionCallback = onDone as TaskChain.Node
                // Only the raw fragment class is checked at runtime; the generic arguments of this
                // cast are erased and never verified.
                val fragment = callback as BaseTaskChainFragment<BaseViewModel<*>, ViewDataBinding>

                fragment.launchRequest(
                    ReceiveRedPacketRequest(),
                    {
                        RedPacketDoubleCoroutine(it, fragment, actionCallback)
                    },
                    {
                        NetworkErrorSkipCoroutine(actionCallback)
                    }
                )
            }

            // 其他: 刮刮乐请求
            else -> {
                val clickAction = callback as PhoneLotteryClickAction
                val failureCallback = onDone as FailureCallback

                // 构建请求
                val presenter = target as GuaguaActivityPresenter
                presenter.launch(
                    { presenter.addGuaGuaNum() },
                    {
                        addGuaGuaNumResultHandler(it, clickAction, failureCallback)
                    },
                    {
                        addGuaGuaNumErrorHandler(it, failureCallback)
                    }
                )
            }
        }
    }
}
