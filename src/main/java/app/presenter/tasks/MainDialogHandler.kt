/*
 * Acts as a callback taking a Dialog and launches DismissSignDialogAction on the activity with
 * that dialog, presenter, type and coin-update callback. With a null activity it only shows a
 * warning.
 */
package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.dortevia.coroutine.MainCoinUpdateAction
import app.util.ToastUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.presenter.MainFragmentPresenter

class MainDialogHandler(
    private val activity: FragmentActivity?,
    private val presenter: MainFragmentPresenter,
    private val type: Int,
    private val callback: MainCoinUpdateAction,
) : Function1<Dialog, Unit> {

    override fun invoke(dialog: Dialog) {
        if (activity == null) {
            ToastUtil.showWarning("当前网络不稳定，请重新操作")
            return
        }
        (activity as BaseActivity<*, *>).launchWithCallback(block = DismissSignDialogAction(dialog, presenter, type,
            activity as FragmentActivity, callback)
        )
    }
}
