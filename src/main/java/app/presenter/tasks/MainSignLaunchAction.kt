/*
 * Invoking this action passes presenter.launch a BarrierReceiveRequest call, a new
 * BarrierResultHandler for each argument (built with activity, presenter and onDone), and a
 * reference to NetworkErrorToast.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.presenter.MainFragmentPresenter

class MainSignLaunchAction(
    private val presenter: MainFragmentPresenter,
    private val activity: FragmentActivity?,
    private val onDone: () -> Unit
) : () -> Unit {

    override fun invoke() {
        presenter.launch(
            { BarrierReceiveRequest()() },
            { BarrierResultHandler(activity, presenter, onDone)(it) },
            ::NetworkErrorToast
        )

    }
}
