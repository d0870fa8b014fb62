/*
 * Holds the state of an earn sign step and runs nothing until invoke is called. Invoking it starts
 * a presenter.launch job that runs DoubleSignCoroutine2 on the stored result. The job passes its
 * output to a new EarnSignSuccessCoroutine built from the dialog, user, presenter and activity,
 * and routes errors to EarnSignErrorHandler with the same dialog.
 */
package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.EarnFragmentPresenter

class EarnSignLambda(
    private val presenter: EarnFragmentPresenter,
    private val result: Result<EarnGoldBean>,
    private val dialog: Dialog,
    private val user: UserBean,
    private val activity: FragmentActivity
) : Function0<Unit> {
    override fun invoke() {
        presenter.launch(
            DoubleSignCoroutine2(result),
            { EarnSignSuccessCoroutine(dialog, user, presenter, activity)(it) },
            EarnSignErrorHandler(dialog)
        )
    }
}
