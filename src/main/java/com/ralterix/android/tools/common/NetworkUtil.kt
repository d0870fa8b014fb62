package com.ralterix.android.tools.common

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission
import app.dialog.AppConfig
import java.net.InetAddress

/**
 * Description : 判断当前的网络
 */
object NetworkUtil {

    /**
     * Resolved on first use, so Tools.init must already have set Tools.app, or the lateinit read
     * throws.
     */
    private val connectivityManager by lazy {
        Tools.app.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun getActiveNetworkInfo(): NetworkInfo? {
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 网络是否是可用状态
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isConnected(): Boolean {
        val info = getActiveNetworkInfo()
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isMobileData(): Boolean {
        val info = getActiveNetworkInfo()
        // This checks isAvailable rather than isConnected, so it can disagree with isConnected().
        return info != null && info.isAvailable && info.type == ConnectivityManager.TYPE_MOBILE
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isWifiData(): Boolean {
        val info = getActiveNetworkInfo()
        return info != null && info.isAvailable && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Milliseconds host takes to answer one probe (up to a second), or -1 when it does not; blocks,
     * so call it off the main thread. The tools probe the speed test's ping host, a setting.
     */
    fun ping(host: String = AppConfig.speedPingHost): Long {
        val start = System.currentTimeMillis()
        return try {
            if (InetAddress.getByName(host).isReachable(1000)) System.currentTimeMillis() - start else -1L
        } catch (e: Exception) {
            -1L
        }
    }
}
