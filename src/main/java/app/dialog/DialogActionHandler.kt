package app.dialog

import android.app.Dialog
import android.view.View
import app.popup.PopupDialog

class DialogActionHandler : Function1<View, Unit> {
    private val callback: Function0<Unit>?
    private val fragmentCallback: Function1<Dialog?, Unit>?
    private val dialog: Dialog?
    private val popupDialog: PopupDialog?
    private val id: Int // 0: callback, then dismiss the popup; 1: dismiss the dialog, then callback; 2: hand the dialog to the callback

    // Constructor for the popup dialog
    constructor(callback: Function0<Unit>, popupDialog: PopupDialog, flag: Int) {
        this.callback = callback
        this.fragmentCallback = null
        this.dialog = null
        this.popupDialog = popupDialog
        id = 0
    }

    // Constructor for callback
    constructor(callback: Function0<Unit>, dialog: Dialog) {
        this.callback = callback
        this.fragmentCallback = null
        this.dialog = dialog
        this.popupDialog = null
        id = 1
    }

    // Constructor for a callback that receives the dialog
    constructor(fragmentCallback: Function1<Dialog?, Unit>, dialog: Dialog) {
        this.callback = null
        this.fragmentCallback = fragmentCallback
        this.dialog = dialog
        this.popupDialog = null
        id = 2
    }

    override fun invoke(p1: View) {
        if (id == 0) {
            callback!!.invoke()
            popupDialog!!.dismiss()
        } else if (id == 1) {
            dialog!!.dismiss()
            callback!!.invoke()
        } else {
            fragmentCallback!!.invoke(dialog)
        }
    }
}
