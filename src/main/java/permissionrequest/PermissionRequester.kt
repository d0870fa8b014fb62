package permissionrequest

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for runtime permissions on activity through PermissionX; request's callback gets whether
 * all were granted, then the granted and the denied ones.
 */
class PermissionRequester {
    var activity: FragmentActivity? = null
    private var names = listOf<String>()

    fun permissions(vararg permissions: String) = apply { names = permissions.toList() }

    fun request(callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit) {
        PermissionX.init(requireNotNull(activity)).permissions(names)
            .request { allGranted, granted, denied -> callback(allGranted, granted, denied) }
    }
}
