/*
 * Gathers permission names, then onResult has PermissionX request them for fragment and passes the
 * callback copies of the granted and denied lists.
 */
package app.permission.request

import androidx.fragment.app.Fragment
import app.permission.RequestResultCallback
import com.permissionx.guolindev.PermissionX

/** A runtime permission request from fragment, made through PermissionX. */
class PermissionRequest {
    /**
     * Set before onResult; reading it unset throws.
     */
    lateinit var fragment: Fragment
    private val permissions = ArrayList<String>()

    fun addPermission(permission: String) = apply { permissions += permission }

    fun onResult(callback: RequestResultCallback) = PermissionX.init(fragment).permissions(permissions)
        .request { allGranted, granted, denied -> callback.onResult(allGranted, ArrayList(granted), ArrayList(denied)) }
}
