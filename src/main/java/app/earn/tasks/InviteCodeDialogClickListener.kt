/*
 * Shows a full-width invite-code dialog for an unfinished newbie task and submits the entered code
 * for a reward. The layout comes from the AppDialogStyle entry whose appPackage equals the running
 * package. The submit handler refuses the user's own code, which it reads from
 * UserManager.userBean. That user is loaded from a SharedPreferences JSON string when it is not
 * yet in memory. Any other code goes to receivePoint, and on success the dialog is dismissed, the
 * task is set to -1 and adapter.onTaskClick is called.
 */
package app.earn.tasks

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.FullWidthDialogListener
import app.dialog.InviteCodeSubmitListener
import app.dialog.RaceOptionListener
import app.dialog.setClickDelay
import app.style.AppDialogStyle
import app.util.ToastUtil
import com.csxh.health.R
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import com.google.gson.Gson

class InviteCodeDialogClickListener(
    private val task: EarnGoldBean.NewbieTaskList,
    private val adapter: EarnTaskAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 只有未完成时才弹窗
        if (task.isComplete == 0) {
            val activity = adapter.activity
            val dialog = Dialog(activity, R.style.NewADDialogStyle)
            val inflater = LayoutInflater.from(activity)
            val packageName = activity.packageName

            // 获取对应包名的布局 ID
            val layoutId = AppDialogStyle.values().find {
                it.appPackage == packageName
            }?.inviteCodeLayout ?: 0

            val view = inflater.inflate(layoutId, null)

            // 初始化控件
            val etCode = view.findViewById<EditText>(R.id.et_code)
            val rlSubmit = view.findViewById<RelativeLayout>(R.id.rl_submit)
            val ivClose = view.findViewById<ImageView>(R.id.iv_close)

            // 提交按钮点击逻辑
            rlSubmit.setClickDelay(2000L, InviteCodeSubmitListener(etCode, { d, code ->
                // 读取本地用户信息进行自填校验
                val context = AppHolder.AppContextProvider.context()
                // Restores the cached user only when memory holds none; a missing or empty
                // preference string leaves it null, and the comparison below then uses a default
                // UserBean.
                if (UserManager.userBean == null) {
                    val string = context.getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE)
                        .getString("user_info_bean_json", "")
                    if (!string.isNullOrEmpty()) {
                        UserManager.userBean = Gson().fromJson(string, UserBean::class.java)
                    }
                }
                val userInfo: UserBean = UserManager.userBean ?: UserBean()

                if (code == userInfo.inviteCode) {
                    ToastUtil.show("不能填自己的邀请码")
                } else {
                    val params = hashMapOf("inviteCode" to code)

                    // 执行网络请求
                    adapter.presenter.receivePoint(
                        activity = adapter.activity,
                        url = "/point/receiveBindParentPoint",
                        parameters = params,
                        isHideDialog = false,
                        onSuccess = {
                            d.dismiss()
                            task.isComplete = -1
                            adapter.onTaskClick.invoke()
                        }
                    )
                }
            }, dialog))

            ivClose.setClickDelay(2000L, RaceOptionListener(dialog, 0))

            dialog.setContentView(view)
            // The show listener is attached before show() so it is in place when the dialog
            // appears; touches outside the dialog do not dismiss it.
            dialog.setOnShowListener(FullWidthDialogListener(dialog))
            dialog.setCanceledOnTouchOutside(false)

            // Skips showing when the activity is finishing, since the dialog window needs a live
            // activity.
            if (!activity.isFinishing) {
                dialog.show()
            }
        }
    }
}
