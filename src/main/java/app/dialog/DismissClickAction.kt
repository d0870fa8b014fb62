/*
 * Builds a click listener whose only action is to dismiss the given dialog.
 */
package app.dialog

import android.app.Dialog
import android.view.View

/**
 * 简单的"按钮点击 dismiss dialog"回调。
 */
internal object DismissClickAction {
    inline operator fun invoke(dialog: Dialog): (View) -> Unit =
        { dialog.dismiss() }
}
