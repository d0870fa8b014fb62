package com.jallenia.walke.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.ServerApp
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Phone login: the server sends a code, and refuses a wrong one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLoginActivityTest {
    @Before
    fun setUp() = ServerApp.start(RuntimeEnvironment.getApplication())

    private fun waitForToast(): String? {
        repeat(100) {
            ShadowToast.getTextOfLatestToast()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aSentCodeStartsTheResendCountdown() {
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_phone).setText("13800000001")
        screen.findViewById<View>(R.id.tv_get_code).performClick()
        assertEquals("发送成功", waitForToast())
        assertFalse(screen.findViewById<TextView>(R.id.tv_get_code).isEnabled)
    }

    @Test
    fun aWrongCodeKeepsTheScreenOpen() {
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_phone).setText("13800000002")
        screen.findViewById<EditText>(R.id.et_code).setText("000000")
        screen.findViewById<View>(R.id.rl_login).performClick()
        assertEquals("验证码错误", waitForToast())
        assertFalse(screen.isFinishing)
    }
}
