package com.ralterix.android.tools.base

import android.os.Build
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtil {

    /** The device's preferred CPU ABI, e.g. "arm64-v8a". */
    @JvmStatic
    fun getCPUAbi(): String = Build.SUPPORTED_ABIS[0]

    /** When the device was last started, as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getSystemStartupTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            .format(Date(System.currentTimeMillis() - SystemClock.elapsedRealtime()))
}
