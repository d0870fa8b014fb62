/*
 * Tracks whether the device has an internet-capable cellular or Wi-Fi network and publishes the
 * answer as a StateFlow. init registers this singleton as a ConnectivityManager callback and seeds
 * the flag. After that, onAvailable and onLost keep a set of live networks and set the flag from
 * whether that set is empty. isNetworkConnected reads the same flag without collecting.
 */
package com.pelsavel.android.me.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object NetworkUtils : ConnectivityManager.NetworkCallback() {

    private val _networkStateFlow = MutableStateFlow(false)
    private val activeNetworks = mutableSetOf<Network>()

    /**
     * 允许外部订阅网络状态
     */
    val networkStateFlow = _networkStateFlow.asStateFlow()

    fun init(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        cm.registerNetworkCallback(request, this)

        // 初始化时检查初始网络状态
        updateConnectionState(cm)
    }


    /**
     * If onAvailable has already added a network, a non-empty set wins. Otherwise the flag falls
     * back to the system's active network, and is false when there is no active network or its
     * capabilities are unavailable.
     */
    private fun updateConnectionState(manager: ConnectivityManager) {
        _networkStateFlow.value = if (activeNetworks.isEmpty()) {
            // 获取当前活动网络
            val activeNetwork = manager.activeNetwork
            val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            // 有活动网络列表时直接返回true
            true
        }
    }

    fun isNetworkConnected() = _networkStateFlow.value

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        _networkStateFlow.value = true
        AdLog.d("CJAdSdk.AdHttp", "network onAvailable")
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        // With two networks up, losing one keeps the flag true; only losing the last one turns it
        // false.
        _networkStateFlow.value = activeNetworks.isNotEmpty()
        AdLog.d("CJAdSdk.AdHttp", "network onLost")
    }
}
