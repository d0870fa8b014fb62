package app.di

import app.dialog.AppHolder
import app.speedtest.UseTimeTracker
import com.jallenia.walke.config.ProcessLifecycleObserver

/**
 * 应用使用时间追踪监听器
 * 协调前后台状态切换时的时间记录
 */
class UseTimeObserver : ProcessLifecycleObserver.ForegroundListener {

    /**
     * Starts or restarts the UseTimeTracker clock when the process comes to the foreground.
     * onBackground asks UseTimeTracker to save the elapsed time.
     */
    override fun onForeground() {
        UseTimeTracker.startTime = if (UseTimeTracker.startTime != 0L) {
            System.currentTimeMillis()
        } else {
            val appContext = AppHolder.contextHolder.appContext
            val prefs = appContext.getSharedPreferences(
                "total_use_time",
                android.content.Context.MODE_PRIVATE
            )
            val totalTime = prefs.getLong("total_use_time", 0)
            // If startTime is 0 and the stored total is 0 or absent, the return skips the
            // assignment, so startTime stays 0.
            if (totalTime > 0) System.currentTimeMillis() else return
        }
    }

    override fun onBackground() {
        UseTimeTracker.saveUseTime()
    }
}
