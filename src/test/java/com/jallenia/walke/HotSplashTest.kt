package com.jallenia.walke

import android.content.Intent
import android.os.Looper
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import com.pelsavel.android.me.core.splash.HotSplashAdLauncherActivity
import com.pelsavel.android.me.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The hot splash: back from the background once half a minute has passed since the last splash ad,
 * the app shows one before its screen. The process lifecycle that tells it is the one the host
 * starts from the manifest, so this class stays alone in its process.
 */
@RunWith(RobolectricTestRunner::class)
class HotSplashTest {
    @Test
    fun aReturnAfterMoreThanHalfAMinuteShowsTheHotSplashAndAShorterOneDoesNot() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { splash.get().isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup()
        splash.pause().stop().destroy()

        fun returnAfter(seconds: Long): Intent? {
            main.pause().stop()
            Thread.sleep(seconds * 1000) // the ad layer times the absence by the wall clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            main.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            return app.nextStartedActivity
        }
        assertNull(returnAfter(5))
        val hot = returnAfter(32)!!
        assertEquals(HotSplashAdLauncherActivity::class.java.name, hot.component?.className)
        // its ad shows, then it closes onto the app
        val screen = Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java, hot).setup().get()
        waitFor { screen.isFinishing }
    }
}
