/*
 * Makes a dialog's window fill its parent in width and height once it is shown; type is checked,
 * but both branches set the same size.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

class DialogLayoutOnShowListener(val dialog: Dialog, val type: Int) : DialogInterface.OnShowListener {
    /**
     * Resizes the dialog given to the constructor, not the onShow argument; a missing window skips
     * the call.
     */
    override fun onShow(dialog: DialogInterface) {
        when(type) {
            // RewardDialogUtils.setFullScreenLunchRuleDialog gives the window this same size.
            0 -> this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            else ->this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
