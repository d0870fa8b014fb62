package app.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.counter.DailyCounter
import com.jallenia.base.base.BaseActivity

/**
 * A button of the idiom answer's result dialog that leaves it (close, next question, try again):
 * the dialog closes, a full-screen ad follows when ads are on, then onClose runs.
 */
class CloseClickAction(private val dialog: Dialog, private val activity: FragmentActivity, private val onClose: () -> Unit) :
    (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        if (DailyCounter.isAvailable()) {
            (activity as BaseActivity<*, *>).startDefaultTask(false)
        }
        onClose()
    }
}

typealias NextClickAction = CloseClickAction
typealias RetryClickAction = CloseClickAction
