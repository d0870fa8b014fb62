/*
 * Click handler that picks its action by kind: 0 dismisses a Dialog, 1 opens PhoneLoginActivity
 * from ChooseLoginActivity, and any other kind starts IpActivity from MainFragment's context.
 * target is typed as View.OnCreateContextMenuListener because Dialog, Activity and Fragment all
 * implement it, so one field can hold each.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.IpActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.fragment.MainFragment
import com.ralterix.android.tools.netlib.CheckEnum
import kotlin.jvm.internal.Lambda

/**
 * 登录页面跳转监听器：关闭对话框或跳转到具体页面
 */
class LoginNavigationListener(private val target: View.OnCreateContextMenuListener, private val kind: Int) : Lambda<kotlin.Unit>(1), Function1<View, kotlin.Unit> {
    override fun invoke(it: View): kotlin.Unit {
        when (kind) {
            0 -> (target as Dialog).dismiss()
            1 -> (target as ChooseLoginActivity).startActivity(Intent(target, PhoneLoginActivity::class.java))
            else -> (target as MainFragment).let { fragment ->
                val context = fragment.requireContext()
                // requireContext() above throws IllegalStateException if the fragment is not
                // attached.
                val intent = Intent(context, IpActivity::class.java)
                intent.addFlags(0)
                intent.putExtra("type", CheckEnum.PHONE)
                context.startActivity(intent)
            }
        }
    }
}
