/*
 * Wraps a dialog and an action as a one-argument function that expects a View argument and
 * dismisses the dialog first for kind 0.
 */
package app.dialog

import android.app.Dialog
import android.view.View

internal class DialogActionFunction private constructor(
    private val kind: Int,
    private val dialogRef: Dialog,
    private val action: Function<*>
) : (Any?) -> Unit {

    constructor(dialog: Dialog, action: (Dialog) -> Unit) : this(1, dialog, action)

    constructor(action: () -> Unit, dialog: Dialog) : this(0, dialog, action)

    override fun invoke(arg: Any?) {
        // Kind 0 comes from the no-argument action constructor and kind 1 from the Dialog-taking
        // one; an argument that is not a View throws ClassCastException.
        when (kind) {
            0 -> {
                val view = arg as View
                dialogRef.dismiss()
                @Suppress("UNCHECKED_CAST")
                (action as () -> Unit).invoke()
            }
            else -> {
                val view = arg as View
                @Suppress("UNCHECKED_CAST")
                (action as (Dialog) -> Unit).invoke(dialogRef)
            }
        }
    }
}
