/*
 * Tracks how long the app has been used, keeping the current span from startTime in memory and an
 * accumulated total in the total_use_time preferences. start begins timing once and posts a sticky
 * StartUseEvent, saveUseTime adds the current span to the stored total, and resumeTiming restarts
 * the span. canWithdraw compares the stored total plus the current span against maxUseTime.
 */
package app.speedtest

import android.content.Context
import android.util.Log
import app.dialog.AppHolder
import app.event.StartUseEvent
import org.greenrobot.eventbus.EventBus

/**
 * 使用时长跟踪器
 */
object UseTimeTracker {
    //开始计时时间
    var startTime: Long = 0L

    //提现时长
    var maxUseTime: Long = 1000 * 60 * 8L

    fun saveUseTime() {
        // A startTime of 0 means no span is running. It is not reset here, so each span is counted
        // once only when resumeTiming runs before the next save.
        if (startTime != 0L) {
            val appContext = AppHolder.contextProvider.getAppContext()
            val useTimeTemp = System.currentTimeMillis() - startTime
            val totalUseTime =
                AppHolder.contextProvider.getAppContext()
                    .getSharedPreferences("total_use_time", 0).getLong("total_use_time", 0) +
                        useTimeTemp
            val totalUseTimeEditor =
                appContext.getSharedPreferences("total_use_time", Context.MODE_PRIVATE).edit()
            totalUseTimeEditor.putLong("total_use_time", totalUseTime)
            totalUseTimeEditor.apply()
        }
    }

    private val has_start = "has_start"

    fun resumeTiming() {
        if (startTime != 0L) {
            startTime = System.currentTimeMillis()
        } else {
            val totalUseTime =
                AppHolder.contextProvider.getAppContext().getSharedPreferences("total_use_time", 0)
                    .getLong("total_use_time", 0)
            // Timing resumes after a restart only if some use time was saved earlier.
            if (totalUseTime > 0L) {
                startTime = System.currentTimeMillis()
            }
        }
    }

    //是否可以提现
    fun canWithdraw(): Boolean {
        val useTimeEnd = System.currentTimeMillis()
        val useTimeMax = maxUseTime
        val useTimeTemp = if (startTime != 0L) useTimeEnd - startTime else 0L
        val totalUseTime =
            AppHolder.contextProvider.getAppContext()
                .getSharedPreferences("total_use_time", 0).getLong("total_use_time", 0)
        // Example: 300000 ms saved plus 200000 ms running is 500000, at least the 480000 ms limit,
        // so the result is true.
        val canWithdraw = totalUseTime + useTimeTemp >= useTimeMax

        Log.e("xgx", "canWithDraw() -> $canWithdraw limit:$useTimeMax")

        return canWithdraw
    }

    fun start() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
            val editor = AppHolder.contextProvider.getAppContext().getSharedPreferences(
                has_start,
                Context.MODE_PRIVATE
            ).edit()
            // The same string names both the preferences file and its key.
            editor.putBoolean(has_start, true)
            editor.apply()
        }

        EventBus.getDefault().postSticky(
            StartUseEvent()
        )
    }
}
