package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.dortevia.coroutine.MainCoinUpdateAction
import com.jallenia.base.presenter.MainFragmentPresenter

class DismissSignDialogAction(
    private val dialog: Dialog,
    private val presenter: MainFragmentPresenter,
    private val days: Int,
    private val activity: FragmentActivity,
    private val callback: MainCoinUpdateAction
) : () -> Unit {

    /**
     * Dismisses the dialog before launching the daily step receive for days. Activity, presenter
     * and callback go to the success handler, and the error handler gets 2.
     */
    override fun invoke() {
        dialog.dismiss()
        val continuation = DailyStepReceiveFetch(days)
        val successHandler = ClickStepSuccessHandler(
            context = activity,
            presenter = presenter,
            onMainCoinUpdate = callback
        )
        val errorHandler = ClickStepErrorHandler(2)
        
        presenter.launch(
            continuation,
            successHandler,
            errorHandler
        )
    }
}
