/*
 * Click handler for an invite-code field that shows a toast and stops on blank or whitespace-only
 * input. Otherwise it passes the dialog and the trimmed code to onConfirm and leaves the dialog
 * open.
 */
package app.dialog

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Lambda
import toast.ToastUtil

/**
 * 提交邀请码：输入为空时提示，否则把对话框和去掉首尾空白的邀请码交给回调
 */
class InviteCodeSubmitListener(
    private val input: EditText,
    private val onConfirm: (Dialog, String) -> kotlin.Unit,
    private val dialog: Dialog
) : Lambda<kotlin.Unit>(1), Function1<View, kotlin.Unit> {
    override fun invoke(it: View): kotlin.Unit {
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            ToastUtil.show("您还没有填写邀请码")
        } else {
            // The text is read and trimmed again, so input "  AB12 " reaches onConfirm as "AB12".
            onConfirm.invoke(dialog, input.getText().toString().trim())
        }
    }
}
