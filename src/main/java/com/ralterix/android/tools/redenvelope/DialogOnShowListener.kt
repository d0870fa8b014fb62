/*
 * Runs a step picked by type when a dialog appears: type 0 passes both dialogs to
 * DialogUtils.onSignDialogShow, and any other type stretches the window to its parent.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

class DialogOnShowListener(val dialog: Dialog, val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when(type) {
            0 -> DialogUtils.onSignDialogShow(this.dialog, dialog)
            else ->this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
