package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.dortevia.coroutine.MainCoinUpdateAction
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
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
     * and callback go to the success handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        dialog.dismiss()
        presenter.launch(
            { DailyStepReceiveFetch(days).invoke() },
            { clickStepSuccessHandler(it as Result<GetGoldBean>, activity, presenter, callback) },
            ::clickStepErrorHandler
        )
    }
}
