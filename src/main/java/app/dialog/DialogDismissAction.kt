/*
 * Click action that closes either a Dialog or a PopupDialog and runs a confirm callback; the
 * constructor used decides which one and in what order.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.popup.PopupDialog

class DialogDismissAction : Function1<View, Unit> {
    private val dialog: Dialog?
    private val popupDialog: PopupDialog?
    private val onConfirm: () -> Unit
    /**
     * Set only by the constructor; the reference that was not passed stays null, so its ?. call
     * does nothing.
     */
    private val id: Int // 0: dismiss the Dialog, then callback; 1: callback, then dismiss the popup

    // 构造函数1，处理Dialog
    constructor(dialog: Dialog, onConfirm: () -> Unit) {
        this.dialog = dialog
        this.popupDialog = null
        this.onConfirm = onConfirm
        this.id = 0
    }

    // 构造函数2，处理弹窗
    constructor(onConfirm: () -> Unit, popupDialog: PopupDialog) {
        this.popupDialog = popupDialog
        this.dialog = null
        this.onConfirm = onConfirm
        this.id = 1
    }

    override fun invoke(view: View) {
        if (id == 0) {
            dialog?.dismiss()
            onConfirm.invoke()
        } else {
            // The callback runs first here, so a callback that throws leaves the popup open.
            onConfirm.invoke()
            popupDialog?.dismiss()
        }
    }
}
