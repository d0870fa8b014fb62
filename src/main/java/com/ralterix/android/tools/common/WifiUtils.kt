package com.ralterix.android.tools.common

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager

object WifiUtils {

    /** The Wi-Fi link: its IP, signal (dBm), speed (Mbps) and netmask; null while Wi-Fi is off. */
    @SuppressLint("MissingPermission")
    fun getIPAddress(context: Context): NetWorkWifiBean? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifi.isWifiEnabled) return null
        val info = wifi.connectionInfo
        return NetWorkWifiBean(ipText(info.ipAddress), info.rssi, info.linkSpeed, ipText(wifi.dhcpInfo.netmask))
    }

    /** An IPv4 address held little-endian in an Int, as WifiManager gives it, in dotted form. */
    private fun ipText(ip: Int) = (0..3).joinToString(".") { (ip shr (8 * it) and 0xff).toString() }
}
