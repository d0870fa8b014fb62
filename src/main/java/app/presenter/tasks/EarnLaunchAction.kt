/*
 * Wraps one task-reward request as a no-argument function: each call hands presenter.launch a
 * block calling taskReceiveCoroutine with the task id and params, a success lambda for
 * handleTaskPointReceive, and an error lambda.
 */
package app.presenter.tasks

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.EarnFragmentPresenter
import java.util.HashMap

class EarnLaunchAction(
    private val presenter: EarnFragmentPresenter,
    private val taskId: String,
    private val params: HashMap<String, String>,
    private val activity: Activity,
    private val callback: () -> Unit
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The unchecked cast treats the success value as Result<GetGoldBean>; a new
        // ReceiveTaskPointContinuation handles each error.
        presenter.launch(
            { taskReceiveCoroutine(taskId, params) },
            { handleTaskPointReceive(it as Result<GetGoldBean>, activity, presenter, callback) },
            { ReceiveTaskPointContinuation().invokeSuspend(it) }
        )
    }
}
