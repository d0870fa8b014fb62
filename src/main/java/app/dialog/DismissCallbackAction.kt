/*
 * Two-mode click action: the target passed to the constructor decides whether the callback runs
 * before or after the close.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.popup.PopupDialog

internal class DismissCallbackAction : Function1<View, Unit> {
    private val onConfirm: () -> Unit
    private val dialog: Dialog?
    private val popupDialog: PopupDialog?

    constructor(onConfirm: () -> Unit, dialog: Dialog) {
        this.onConfirm = onConfirm
        this.dialog = dialog
        this.popupDialog = null
    }

    constructor(onConfirm: () -> Unit, popupDialog: PopupDialog) {
        this.onConfirm = onConfirm
        this.dialog = null
        this.popupDialog = popupDialog
    }

    override fun invoke(view: View) {
        val popup = popupDialog
        // The mode is not stored; it is inferred from which field is non-null.
        if (popup != null) {
            // 弹窗：先回调再关闭
            onConfirm.invoke()
            popup.dismiss()
        } else {
            // A plain Dialog is closed before the callback runs, the reverse of the popup order.
            dialog?.dismiss()
            onConfirm.invoke()
        }
    }
}
