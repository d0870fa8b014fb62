/*
 * Dismisses the dialog first, then runs the action, on each click.
 */
package app.dialog

import android.app.Dialog
import android.view.View

/**
 * 关闭弹框
 */
internal class DismissAndCallAction(
    private val action: () -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action()
    }
}
