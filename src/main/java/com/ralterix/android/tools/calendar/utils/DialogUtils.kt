package com.ralterix.android.tools.calendar.utils

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.tools.base.CommonUtil

object DialogUtils {
    /** Asks for usage access, which only the system settings grant; confirm runs clickConfirmBlock. */
    fun showAppUsagePermissionDialog(activity: FragmentActivity, clickConfirmBlock: () -> Unit): Dialog =
        CommonUtil.showConfirmDialog(
            activity, "开启使用情况访问权限", "查看每日流量需要开启“使用情况访问权限”，请在设置中找到本应用并开启",
            clickConfirmBlock, {}
        )
}
