package com.ralterix.android.tools.network.model

/** A device found on the local network, with the icon, type name and suffix its row shows. */
data class ScanningInternetModel(
    val ip: String,
    val ssid: String,
    val iconResId: Int,
    val typeName: String,
    val suffix: String = ""
)
