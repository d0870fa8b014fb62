package com.ralterix.android.tools.netlib

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.base.PermissionTypeEnum

object DialogUtils {
    /** The location permission's tips, shown while the system asks for it. */
    fun showLocationTipsDialog(activity: FragmentActivity): Dialog =
        CommonUtil.showPermissionTipsDialog(activity, PermissionTypeEnum.LOCATION)
}
