package com.ralterix.android.tools.redenvelope

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

/**
 * With type 0, the lunch rule full-screen helper handles the sizing. Any other type fills the
 * window.
 */
class DialogLayoutOnShowListener(val dialog: Dialog, val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when(type) {
            0 -> RewardDialogUtils.setFullScreenLunchRuleDialog(this.dialog, dialog)
            else ->this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
