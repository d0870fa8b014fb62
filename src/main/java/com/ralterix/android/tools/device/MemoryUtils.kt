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

    /**
     * One MemoryInfo is shared by every call, and each call overwrites it.
     */
    var memoryInfo = ActivityManager.MemoryInfo()
    var activityManager: ActivityManager? = null

    fun getAvailMem(context: Context): String {
        // Looked up once and cached; if the cast fails, memoryInfo is never filled.
        if (activityManager == null) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.also {
                activityManager = it
            }
        }
        activityManager?.getMemoryInfo(memoryInfo)
        // Integer division truncates first: 3,500,000,000 bytes gives 3, shown as "3.0G".
        return (BigDecimal(memoryInfo.availMem / (1024 * 1024 * 1024)).setScale(1)).toString() + "G"
    }

    fun getTotalMem(context: Context): String {
        if (activityManager == null) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.also {
                activityManager = it
            }
        }
        activityManager?.getMemoryInfo(memoryInfo)
        return (BigDecimal(memoryInfo.totalMem / (1024 * 1024 * 1024)).setScale(1)).toString() + "G"
    }

    fun getMemoryPercentage(context: Context): String {
        if (activityManager == null) {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.also {
                activityManager = it
            }
        }
        activityManager?.getMemoryInfo(memoryInfo)
        LogUtil.i(">>>availMem ${memoryInfo.availMem / (1024 * 1024)}  totalMem ${memoryInfo.totalMem / (1024 * 1024)}   threshold ${memoryInfo.threshold / (1024 * 1024)}")
        // Available share in whole percent: 2048 of 8192 MiB gives "25". A zero totalMem yields
        // NaN, which BigDecimal rejects.
        return BigDecimal((memoryInfo.availMem.toDouble() / memoryInfo.totalMem) * 100).setScale(
            0,
            BigDecimal.ROUND_HALF_UP
        ).toString()
    }
}
