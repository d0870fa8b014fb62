/*
 * Tells whether the device maker's name matches one fixed name, ignoring case.
 */
package com.pelsavel.android.me.utils

import android.os.Build

object DeviceHelper {
    fun isXiaomi() = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
