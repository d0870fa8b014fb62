/*
 * Fills a page of labels in loadData. Most of the labels are set at once: the network kind comes
 * from NetworkUtil, and the Wi-Fi address, signal, link speed and netmask come from
 * WifiUtils.getIPAddress. The delay label shows a checking text until a ping, run off the main
 * thread in a coroutine, returns. Every label is written through text(), which skips ids that the
 * layout does not have.
 */
package com.ralterix.android.tools.netlib

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import com.ralterix.android.tools.common.WifiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The network check (异常诊断): the kind of network, the Wi-Fi's address, signal, link speed and
 * netmask, and the time the speed test's ping host takes to answer.
 */
class NetWorkLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_network_lib

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTopBar()
    }

    override fun loadData() {
        // Wi-Fi is checked before mobile data, so a device reporting both shows as WiFi.
        text(R.id.must_type_tv, when {
            NetworkUtil.isWifiData() -> "WiFi"
            NetworkUtil.isMobileData() -> "移动网络"
            else -> "无网络"
        })
        // getIPAddress gives null while Wi-Fi is off. Each Wi-Fi field then shows "--".
        val wifi = WifiUtils.getIPAddress(this)
        text(R.id.must_ip_tv, wifi?.ip ?: "--")
        text(R.id.must_signal_tv, wifi?.let { "${it.intensity}dBm" } ?: "--")
        text(R.id.must_speed_tv, wifi?.let { "${it.linkSpeed}Mbps" } ?: "--")
        text(R.id.must_netmask_tv, wifi?.netmask ?: "--")
        text(R.id.must_delay_tv, "检测中...")
        launch {
            val delay = withContext(Dispatchers.IO) { NetworkUtil.ping() }
            // A negative ping result means no answer, and it is shown as a timeout. Any other
            // result is shown in milliseconds.
            text(R.id.must_delay_tv, if (delay < 0) "超时" else "${delay}ms")
        }
    }

    /**
     * The null-safe lookup lets a layout passed through layoutResID leave out any of these fields.
     */
    private fun text(id: Int, value: String) {
        findViewById<TextView?>(id)?.text = value
    }

    companion object {
        fun startActivity(
            activity: Activity,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true
        ) {
            val intent = Intent(activity, NetWorkLibActivity::class.java)
            // The layout extra is only put when one is given.
            layoutResID?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            activity.startActivity(intent)
        }
    }
}
