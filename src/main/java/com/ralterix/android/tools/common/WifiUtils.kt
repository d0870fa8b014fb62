package com.ralterix.android.tools.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import java.net.InetAddress
import java.util.concurrent.Executors

object WifiUtils {

    /** The Wi-Fi link: its IP, signal (dBm), speed (Mbps) and netmask; null while Wi-Fi is off. */
    @SuppressLint("MissingPermission")
    fun getIPAddress(context: Context): NetWorkWifiBean? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifi.isWifiEnabled) return null
        val info = wifi.connectionInfo
        return NetWorkWifiBean(ipText(info.ipAddress), info.rssi, info.linkSpeed, ipText(wifi.dhcpInfo.netmask))
    }

    /** A device of the local network; isFacility marks this device. */
    data class ScanHost(val ip: String, val ssid: String, val isFacility: Boolean)

    /**
     * Looks for the devices of the Wi-Fi's subnet (at most its 254 nearest addresses) on a
     * background thread, and calls back on the main thread: this device first, then each address
     * that answers, each with end false, then once with end true (and this device again).
     */
    @SuppressLint("MissingPermission")
    fun getWifiScanRoute(activity: Activity, onHost: (host: ScanHost, end: Boolean) -> Unit) {
        val callback = { host: ScanHost, end: Boolean -> activity.runOnUiThread { onHost(host, end) } }
        val wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wifi.connectionInfo?.ssid.orEmpty().replace("\"", "")
        val bean = getIPAddress(activity)
        val self = ScanHost(bean?.ip ?: "0.0.0.0", ssid, true)
        Thread {
            callback(self, false)
            val own = ipValue(self.ip)
            // No Wi-Fi: no other address; a netmask the system leaves unknown (0) counts as /24.
            val mask = bean?.let { ipValue(it.netmask) }?.let { if (it == 0) 0xffffff00.toInt() else it } ?: -1
            val network = own and mask
            val count = minOf((mask.inv().toLong() and 0xffffffffL) - 1, 254L).toInt()
            val pool = Executors.newFixedThreadPool(32)
            val probes = (1..count).map { network + it }.filter { it != own }.map { address ->
                val ip = ipText(Integer.reverseBytes(address))
                ip to pool.submit<Boolean> { InetAddress.getByName(ip).isReachable(PROBE_TIMEOUT_MS) }
            }
            probes.forEach { (ip, answered) ->
                if (runCatching { answered.get() }.getOrDefault(false)) callback(ScanHost(ip, ssid, false), false)
            }
            pool.shutdown()
            callback(self, true)
        }.start()
    }

    private const val PROBE_TIMEOUT_MS = 500

    /** A dotted IPv4 address as a big-endian Int. */
    private fun ipValue(ip: String) = ip.split('.').fold(0) { value, part -> value shl 8 or (part.toIntOrNull() ?: 0) }

    /** An IPv4 address held little-endian in an Int, as WifiManager gives it, in dotted form. */
    private fun ipText(ip: Int) = (0..3).joinToString(".") { (ip shr (8 * it) and 0xff).toString() }
}
