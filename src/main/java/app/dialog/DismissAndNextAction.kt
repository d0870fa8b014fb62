/*
 * Dismisses the dialog, then passes the next index on, e.g. index 2 calls action(3).
 */
package app.dialog

import android.app.Dialog
import android.view.View

/**
 * 关闭后下一步
 */
internal class DismissAndNextAction(
    private val dialog: Dialog,
    private val action: (Int) -> Unit,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action(index + 1)
    }
}
