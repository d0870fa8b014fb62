package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import anim.ViewAnimHelper

/** Fills the screen with a reward (kind 0) or sign (kind 1) dialog when it shows. */
class KindShowListener(private val dialog: Dialog, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

/** Ends the pulse of a dialog's button (reward kind 0, sign kind 1) when the dialog closes. */
class KindDismissListener(private val button: View, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface) = ViewAnimHelper.stopPulse(button)
}

fun ButtonDismissListener(button: View) = KindDismissListener(button, 0)
