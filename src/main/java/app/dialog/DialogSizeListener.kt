/*
 * Once the dialog is shown, its window is resized to fill the parent in both directions.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.widget.LinearLayout

/**
 * 弹框尺寸变化
 */
internal class DialogSizeListener(
    private val dialog: Dialog,
    private val mode: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Both branches apply the same layout, so any mode gives a full-size window, and a null
        // window is skipped.
        when (mode) {
            0 -> {
                this.dialog.window?.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }

            else -> {
                this.dialog.window?.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
