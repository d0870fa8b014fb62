package app.dialog

import android.app.Dialog
import android.util.Log
import android.view.View
import app.callback.TaskChainCallbacks
import app.taskchain.DoubleNoticeChainStep
import app.taskchain.TaskChainStep
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseTaskChainFragment

/**
 * 对话框相关的 1 参数回调：
 * - forInstall: 点击按钮后 `dialog.dismiss(); callback()`
 * - forChain: 收到 dialog 后打日志，再让所属的 BaseActivity 带着任务链回调继续执行
 */
internal object DialogActionLambda {
    /**
     * The dialog is dismissed before the callback runs, and the clicked View is ignored.
     */
    inline fun forInstall(dialog: Dialog, crossinline callback: () -> Unit): (View) -> Unit =
        { _ -> dialog.dismiss(); callback() }

    /**
     * The received dialog is passed on into the callbacks, which run after the reward video.
     */
    inline fun forChain(
        chain: BaseTaskChainFragment<*, *>,
        step: TaskChainStep,
    ): (Dialog) -> Unit = { dialog ->
        Log.e("dev-startover", " -> 点击开启双倍")
        // Fragment 未挂到 Activity 上时这里会直接抛出异常
        val activity = chain.activity as BaseActivity<*, *>
        activity.runWithCallback(null, TaskChainCallbacks(1, chain, dialog, step as DoubleNoticeChainStep))
    }
}
