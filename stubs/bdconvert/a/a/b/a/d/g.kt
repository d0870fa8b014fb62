// Stand-in for the R8-renamed session tracker of the BDConvert conversion SDK, as
// AdSdk.preInitBDConvert uses it: the activity callbacks it registers (d) and the session timeout
// it sets (e.a). Coming back to the foreground after at least the timeout in the background counts
// as a new launch (aa.b_2.k).
package a.a.b.a.d

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

object g {

    /** Counts started activities to see when the app goes to the background and comes back. */
    @JvmField
    val d: Application.ActivityLifecycleCallbacks = ForegroundTracker()

    @JvmField
    val e = SessionTimeout()

    class SessionTimeout {
        @Volatile
        var timeoutMs = 30_000L
            private set

        /** Sets the session timeout in ms. */
        fun a(timeoutMs: Long) {
            this.timeoutMs = timeoutMs
        }
    }

    private class ForegroundTracker : Application.ActivityLifecycleCallbacks {
        private var started = 0
        private var backgroundSince = -1L

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0 && backgroundSince != -1L &&
                SystemClock.elapsedRealtime() - backgroundSince >= e.timeoutMs
            ) {
                aa.b_2.k(activity.applicationContext)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (started > 0 && --started == 0) backgroundSince = SystemClock.elapsedRealtime()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
