/*
 * Click handler that calls dismiss() on the captured dialog and only then invokes the callback;
 * the View argument is unused.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * 对话框关闭并执行回调的监听器：捕获 Dialog 和回调 lambda
 */
class DismissAndRunListener(private val dialog: Dialog, private val callback: () -> kotlin.Unit) : Lambda<kotlin.Unit>(1), Function1<View, kotlin.Unit> {
    override fun invoke(it: View): kotlin.Unit {
        dialog.dismiss()
        callback.invoke()
    }
}
