/*
 * Invoking this action passes presenter.launch three steps: MainDoubleModeContinuation's
 * invokeSuspend, a StartDoubleModeCoroutine holding user and presenter, and a new
 * DoubleModeErrorCoroutine given the lambda's argument.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.presenter.MainFragmentPresenter

class MainSignAction(
    private val presenter: MainFragmentPresenter,
    private val user: UserBean
) : () -> Unit {

    var callback: (() -> Unit)? = null

    override fun invoke() {
        presenter.launch(
            { MainDoubleModeContinuation().invokeSuspend() },
            StartDoubleModeCoroutine(user, presenter),
            { DoubleModeErrorCoroutine()(it) }
        )

    }
}
