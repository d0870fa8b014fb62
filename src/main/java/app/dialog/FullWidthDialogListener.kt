/*
 * Each time the dialog is shown, its window is stretched to fill the parent in both directions; a
 * null window is skipped.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.widget.LinearLayout

/**
 *  显示时铺满窗口
 */
internal class FullWidthDialogListener(
    private val dialog: Dialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        this.dialog.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
    }
}
