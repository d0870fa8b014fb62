/*
 * On each click, the dialog is dismissed and then the action runs.
 */
package app.dialog

import android.app.Dialog
import android.view.View

/**
 * 关闭弹框回调执行
 */
internal class DismissAndInvokeAction(
    private val action: () -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action()
    }
}
