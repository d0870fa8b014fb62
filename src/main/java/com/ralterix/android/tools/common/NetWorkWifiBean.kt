/*
 * Mutable data holder for Wi-Fi details: ip, intensity, linkSpeed and netmask.
 */
package com.ralterix.android.tools.common

data class NetWorkWifiBean(
    var ip: String,
    var intensity: Int,
    var linkSpeed: Int,
    var netmask: String
)
