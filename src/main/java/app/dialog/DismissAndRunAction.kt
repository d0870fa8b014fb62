/*
 * Builds a click listener that dismisses the dialog first and then runs the callback. invoke takes
 * the same two arguments in reverse order.
 */
package app.dialog

import android.app.Dialog
import android.view.View

/**
 * "先 close 再回调" 的点击 lambda。
 */
internal object DismissAndRunAction {
    fun forDismissAndRun(dialog: Dialog, callback: () -> Unit): (View) -> Unit =
        { _ ->
            dialog.dismiss()
            callback()
        }

    operator fun invoke(callback: () -> Unit, dialog: Dialog) = forDismissAndRun(dialog, callback)
}
