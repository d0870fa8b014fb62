package com.ralterix.android.tools.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtil {
    private var lastClickTime = 0L

    /** Whether a click may go on: false within a second of the last one let through. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) return false
        lastClickTime = now
        return true
    }

    /** The device's preferred CPU ABI, e.g. "arm64-v8a". */
    @JvmStatic
    fun getCPUAbi(): String = Build.SUPPORTED_ABIS[0]

    /** When the device was last started, as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getSystemStartupTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            .format(Date(System.currentTimeMillis() - SystemClock.elapsedRealtime()))

    /**
     * The tips shown at the top of the screen while the system asks for a permission of type; the
     * caller dismisses it when the request ends.
     */
    @JvmStatic
    fun showPermissionTipsDialog(activity: FragmentActivity, type: PermissionTypeEnum): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tips, null)
        val (name, description) = when (type) {
            PermissionTypeEnum.PHONE_STATUS -> "电话权限说明" to "用于读取本机的流量统计，查看每日的移动数据与WiFi流量"
            PermissionTypeEnum.LOCATION -> "位置权限说明" to "用于获取当前连接的WiFi信息，检测网络状况"
        }
        view.findViewById<TextView>(R.id.tv_permission_name).text = name
        view.findViewById<TextView>(R.id.tv_permission_description).text = description
        val dialog = Dialog(activity)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        dialog.show()
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            gravity = Gravity.TOP
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return dialog
    }

    /** Tells that a permission was denied for good: confirm goes on to the settings, cancel does not. */
    @JvmStatic
    fun showStateNeverDialog(activity: FragmentActivity, onConfirm: () -> Unit, onCancel: () -> Unit): Dialog =
        showConfirmDialog(activity, "权限已被拒绝", "您已拒绝并不再询问该权限，请前往设置页面手动开启", onConfirm, onCancel)

    /** A title, a message and two buttons; either button closes it after its action. */
    @JvmStatic
    fun showConfirmDialog(
        activity: FragmentActivity, title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit
    ): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_state_never, null)
        val dialog = Dialog(activity, R.style.BaseDialogTheme)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_message).text = message
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener { dialog.dismiss(); onConfirm() }
        view.findViewById<View>(R.id.tv_denied).setOnClickListener { dialog.dismiss(); onCancel() }
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }
}
