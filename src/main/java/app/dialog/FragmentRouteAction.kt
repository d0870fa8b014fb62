/*
 * Callback that, given a dialog, relaunches through the fragment's host BaseActivity, passing a
 * DialogActionWrapper that carries that dialog, the fragment and the task-chain node.
 */
package app.dialog

import android.app.Dialog
import android.util.Log
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseTaskChainFragment
import app.redpacket.DialogActionWrapper
import app.taskchain.TaskChain

internal class FragmentRouteAction(private val mActivity: BaseTaskChainFragment<*, *>, private val mAwardBean: TaskChain.Node) :
    Function1<Dialog, Unit> {

    override fun invoke(firstDialog: Dialog) {
        Log.e("xgx-startover", "")
        // The fragment must be attached to a BaseActivity, or this cast throws.
        val activity = mActivity.activity as BaseActivity<*, *>
        BaseActivity.launchWithCallback(activity, null, DialogActionWrapper(0, firstDialog, mActivity, mAwardBean), 2)
    }
}
