package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.dialog.AppHolder
import com.jallenia.base.presenter.MainFragmentPresenter

// 关闭当前弹窗，发起领取，然后清零点击计数
fun DismissAndClaimAction(
    dialog: Dialog,
    presenter: MainFragmentPresenter,
    key: String,
    activity: FragmentActivity?,
    onSuccess: () -> Unit
) = {
    // 关闭当前弹窗
    dialog.dismiss()

    presenter.launch(
        block = { presenter.receiveRandomPoint(key) },
        onSuccess = { ClickPointReceiveContinuation(activity, presenter, onSuccess)(it) },
        onError = { ClickPointErrorContinuation()() }
    )

    // 领取流程发起后清零点击计数
    val editor = AppHolder.ContextHolder.getContext().getSharedPreferences("random:clickCount", 0).edit()
    editor.putInt("random:clickCount", 0)
    editor.apply()
}
