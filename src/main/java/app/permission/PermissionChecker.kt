package app.permission

import android.content.Context
import com.permissionx.guolindev.PermissionX

/** Whether a runtime permission is granted (PermissionX). */
object PermissionChecker {
    fun hasPermission(context: Context, permission: String): Boolean = PermissionX.isGranted(context, permission)
}
