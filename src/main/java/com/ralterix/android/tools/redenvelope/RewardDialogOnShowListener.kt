/*
 * Sets a dialog's window to fill its parent in width and height when the dialog is shown; types 0,
 * 1 and all other values apply the same layout.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

class RewardDialogOnShowListener(val dialog: Dialog, val type: Int) :
    DialogInterface.OnShowListener {

    /**
     * The dialog held from construction is resized, not the interface passed in; a null window
     * means no change.
     */
    override fun onShow(dialog: DialogInterface) {
        when(type) {
            // RewardDialogUtils.setFullScreenDoubleRewardDialog gives the window this same size.
            0 -> this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            1 -> this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            else ->this.dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
