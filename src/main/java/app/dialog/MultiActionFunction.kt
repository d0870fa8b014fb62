package app.dialog

import android.app.Dialog
import android.view.View

internal class MultiActionFunction(
    private val kind: Int,
    private val target: Any,
    private val action: Any
) : (Any?) -> Unit {

    /**
     * This constructor only builds kind 1.
     */
    constructor(dialog: Dialog, action: (Dialog) -> Unit) : this(1, dialog, action)

    /**
     * Kind 0 needs a View arg and dismisses before calling action. Kind 1 passes the dialog
     * without dismissing. Any other kind expects a Throwable arg, a Handler target and a Runnable
     * action. Mismatched types throw ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val view = arg as View
                (target as Dialog).dismiss()
                @Suppress("UNCHECKED_CAST")
                (action as () -> Unit).invoke()
            }
            1 -> {
                val view = arg as View
                @Suppress("UNCHECKED_CAST")
                (action as (Dialog) -> Unit).invoke(target as Dialog)
            }
            else -> {
                val err = arg as Throwable
                // 移除挂起的回调
                (target as android.os.Handler).removeCallbacks(action as Runnable)
            }
        }
    }
}
