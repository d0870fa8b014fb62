/*
 * Click action that closes the dialog first and only then runs the confirm callback.
 */
package app.dialog

import android.app.Dialog
import android.view.View

internal class DismissConfirmAction(private val dialog: Dialog, private val onConfirm: () -> Unit) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
        onConfirm.invoke()
    }
}
