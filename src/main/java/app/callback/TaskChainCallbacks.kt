package app.callback

import android.app.Dialog
import app.redpacket.NetworkErrorHandler
import app.redpacket.StartDoubleRequest
import app.redpacket.StartDoubleResultHandler
import app.taskchain.TaskChainStep
import com.jallenia.base.base.BaseTaskChainFragment

/**
 * What the task chain runs after a reward video. Kind 1 (the double-mode notice accepted): starts
 * double mode (StartDoubleRequest); StartDoubleResultHandler closes the notice and moves on.
 */
class TaskChainCallbacks(
    kind: Int,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val step: TaskChainStep,
) : () -> Unit {
    override fun invoke() {
        fragment.launchRequest(StartDoubleRequest(), StartDoubleResultHandler(dialog, fragment, step), NetworkErrorHandler(step))
    }
}
