package callback

import android.net.ConnectivityManager
import com.jallenia.walke.ui.activity.DeviceDetailsActivity

/**
 * Shows the device screen's network test: the network type (a ConnectivityManager type, -1 for
 * none) and the ping in ms (negative when the host did not answer).
 */
class NetworkTestCallback(private val activity: DeviceDetailsActivity) : (Int, Long) -> Unit {
    override fun invoke(networkType: Int, pingMs: Long) {
        activity.mBinding.p.text = when (networkType) {
            -1 -> "无网络"
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_MOBILE -> "数据流量"
            else -> "未知网络"
        }
        showPing(pingMs)
    }

    fun showPing(pingMs: Long) {
        activity.mBinding.e.text = if (pingMs < 0) "--" else "${pingMs}ms"
    }
}
