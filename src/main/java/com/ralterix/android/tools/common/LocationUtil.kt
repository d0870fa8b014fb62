package com.ralterix.android.tools.common

import android.content.Context
import android.location.LocationManager

object LocationUtil {
    /** Whether the GPS location provider is on. */
    fun isGpsEnabled(): Boolean =
        (Tools.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
}
