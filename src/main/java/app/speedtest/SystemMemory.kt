package app.speedtest

import android.app.ActivityManager
import android.content.Context
import com.jallenia.walke.App

/**
 * 内存工具类
 *
 */
object SystemMemory {

    /**
     * Resolved once, when the object is first used, so App.appContext must already be set by
     * then.
     */
    val activityManager = App.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // 现在安卓系统版本获取内存参数封装在MemoryInfo对象里
    val memoryInfo = ActivityManager.MemoryInfo()


}
