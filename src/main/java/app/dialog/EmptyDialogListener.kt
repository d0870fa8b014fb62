/*
 * Function1<Dialog, Unit> that ignores its dialog; INSTANCE, built with arity 1, is the shared
 * ready-made no-op.
 */
package app.dialog

import android.app.Dialog
import kotlin.jvm.internal.Lambda

/**
 * 对话框空回调：不做任何事
 */
class EmptyDialogListener(arity: Int) : Lambda<kotlin.Unit>(arity), Function1<Dialog, kotlin.Unit> {
    override fun invoke(it: Dialog): kotlin.Unit {
    }
    companion object {
        @JvmField
        val INSTANCE = EmptyDialogListener(1)
    }
}
