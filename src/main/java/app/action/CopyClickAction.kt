/*
 * Copies the stored user's invite code as plain text labelled "inviteCode" to the system
 * clipboard, then shows a toast saying the copy succeeded.
 */
package app.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.activity.UserManager
import app.toast.ToastUtil
import androidx.fragment.app.Fragment

/** The Me tab's 复制 (kind 2): the user's invite code to the clipboard. */
class CopyClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = fragment.requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null invite code is copied as empty text, so the copy and its toast still go ahead.
        clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", UserManager.getUserInfo(context).inviteCode.orEmpty()))
        ToastUtil.show("复制成功")
    }
}
