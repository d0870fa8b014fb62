package com.jallenia.walke

import android.content.Intent
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.csxh.health.R
import com.jallenia.walke.receiver.ThirdActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/**
 * The app's start: the launcher, the privacy agreement, the splash ad and the main screen. The ad
 * layer keeps its state (consent, its init) for the process, as on a phone, and the tests share
 * one process: they run in their numbered order, the starts before any consent first.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppStartTest {
    companion object {
        /** The ad server's compliance flag, set before the first App starts: the app then asks for consent first. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.ads.compliant = true
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    private val driver = AppDriver()

    private fun firstStart() {
        driver.start(launcher)
        driver.idle(3000)
    }

    @Test
    fun start1FirstStartShowsThePrivacyAgreement() {
        firstStart()
        assertTrue(driver.activity is SplashActivity)
        assertNotNull(driver.dialog()?.findViewById(R.id.tv_allow))
    }

    @Test
    fun start3AcceptingLeadsThroughTheSplashAdToTheMainTabs() {
        firstStart()
        driver.click(R.id.tv_allow)
        val main = driver.waitFor(MainActivity::class.java)!!
        val pages = main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount
        assertEquals(pages, main.findViewById<LinearLayout>(R.id.ll_tab).childCount)
    }

    @Test
    fun start2DecliningAsksOnceMoreThenEnds() {
        firstStart()
        driver.click(R.id.tv_not_allow)
        assertNotNull(driver.dialog()?.findViewById(R.id.tv_close))
        assertEquals(0, exitStatus { driver.click(R.id.tv_close) })
    }

    @Test
    fun start4SecondStartSkipsTheAgreement() {
        firstStart()
        driver.click(R.id.tv_allow)
        driver.waitFor(MainActivity::class.java)!!
        val second = AppDriver()
        second.start(launcher)
        second.idle(1000)
        assertNull(second.dialog()?.findViewById(R.id.tv_allow))
        assertNotNull(second.waitFor(MainActivity::class.java))
    }

    @Test
    fun start5ThirdActivityOpensTheStartedApp() {
        val third = driver.start(Intent(app, ThirdActivity::class.java))
        assertTrue(third.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(third).nextStartedActivity.component!!.className)
    }

    /** The status block ends the process with, caught before the process ends. */
    private fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(previous)
        }
        return status
    }
}
