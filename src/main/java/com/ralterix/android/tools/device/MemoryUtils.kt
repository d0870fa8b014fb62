/*
 * Reports device memory as text: available and total RAM in gigabytes, and the available share as
 * a whole percent. One lazily created, synchronized singleton holds a single ActivityManager and a
 * MemoryInfo that all three methods reuse. Whichever method runs first looks the service up, and
 * each call refreshes memoryInfo before reading it.
 */
package com.ralterix.android.tools.device

import android.app.ActivityManager
import android.content.Context
import com.ralterix.android.tools.common.LogUtil
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode

class MemoryUtils {
    companion object {
        val instance:MemoryUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            MemoryUtils()
        }
    }

    var memoryInfo = ActivityManager.MemoryInfo()
    var activityManager: ActivityManager? = null

    fun getAvailMem(context: Context): String {
        if (activityManager == null) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.also {
                activityManager = it
            }
        }
        activityManager?.getMemoryInfo(memoryInfo)
        // Divided to one decimal place: 3,500,000,000 bytes is shown as "3.3G".
        return (BigDecimal(memoryInfo.availMem).divide(BigDecimal(1024 * 1024 * 1024), 1, BigDecimal.ROUND_HALF_UP)).toString() + "G"
    }

    fun getTotalMem(context: Context): String {
        if (activityManager == null) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.also {
                activityManager = it
            }
        }
        activityManager?.getMemoryInfo(memoryInfo)
        // Rounded like getAvailMem: 8,000,000,000 bytes is about 7.45 GiB, so it is shown as
        // "7.5G".
        return (BigDecimal(memoryInfo.totalMem).divide(BigDecimal(1024 * 1024 * 1024), 1, BigDecimal.ROUND_HALF_UP)).toString() + "G"
    }

    fun getMemoryPercentage(context: Context): String {
        if (activityManager == null) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.also {
                activityManager = it
            }
        }
        activityManager?.getMemoryInfo(memoryInfo)
        LogUtil.i(">>>availMem ${memoryInfo.availMem / (1024 * 1024)}  totalMem ${memoryInfo.totalMem / (1024 * 1024)}   threshold ${memoryInfo.threshold / (1024 * 1024)}")
        // The ratio is computed as a double, then rounded half up to zero decimals with no percent
        // sign: 3,000,000,000 of 8,000,000,000 gives 37.5, returned as "38".
        return BigDecimal((memoryInfo.availMem.toDouble() / memoryInfo.totalMem) * 100).setScale(
            0,
            BigDecimal.ROUND_HALF_UP
        ).toString()
    }
}
