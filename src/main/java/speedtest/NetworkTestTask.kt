package speedtest

import android.content.Context
import android.net.ConnectivityManager
import callback.NetworkTestCallback
import com.jallenia.walke.ui.activity.DeviceDetailsActivity
import com.ralterix.android.tools.common.NetworkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device screen's network test, launched on a background dispatcher: the type of the active
 * network (-1 when none is connected) and the time one probe of the speed test's ping host takes
 * (-1 when it does not answer), which callback shows on the main thread.
 */
class NetworkTestTask(
    private val activity: DeviceDetailsActivity,
    private val callback: NetworkTestCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        val networkType = if (info != null && info.isConnected) info.type else -1
        val pingMs = NetworkUtil.ping()
        withContext(Dispatchers.Main) { callback(networkType, pingMs) }
    }
}
