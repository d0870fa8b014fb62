/*
 * Robolectric tests of PhoneLoginActivity: sending a code to a valid or an invalid number, logging
 * in with a wrong code, and a full sign-in through signIn. Server answers arrive asynchronously,
 * so waitForToast advances the main looper and sleeps until a toast appears.
 */
package com.jallenia.walke.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csxh.health.R
import app.activity.UserManager
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Phone login: the server sends a code, signs in with it, and refuses a wrong one. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {
    /**
     * Polls up to 100 times, returning the latest toast as soon as there is one. Otherwise it
     * advances the main looper's clock by 100 ms and sleeps 20 ms of real time so background work
     * can post. It returns null after about 2 s of real time and 10 s of looper time.
     */
    private fun waitForToast(): String? {
        repeat(100) {
            ShadowToast.getTextOfLatestToast()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Builds a fresh screen, enters the number, presses the get-code button and returns the screen
     * for later checks.
     */
    private fun sendCode(mobile: String) = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get().also {
        it.findViewById<EditText>(R.id.et_phone).setText(mobile)
        it.findViewById<View>(R.id.tv_get_code).performClick()
    }

    @Test
    fun aSentCodeStartsTheResendCountdown() {
        val screen = sendCode("13800000001")
        assertEquals("发送成功", waitForToast())
        // A disabled button shows that the resend countdown has started.
        assertFalse(screen.findViewById<TextView>(R.id.tv_get_code).isEnabled)
    }

    @Test
    fun aRefusedSendShowsTheServersMessage() {
        val screen = sendCode("12345")
        assertEquals("请输入正确的手机号", waitForToast())
        // After a refusal the button stays enabled, so a code can be requested again.
        assertTrue(screen.findViewById<TextView>(R.id.tv_get_code).isEnabled)
    }

    @Test
    fun aWrongCodeKeepsTheScreenOpen() {
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_phone).setText("13800000002")
        screen.findViewById<EditText>(R.id.et_code).setText("000000")
        // The code is sent without one being requested first, and it is expected to be refused.
        screen.findViewById<View>(R.id.rl_login).performClick()
        assertEquals("验证码错误", waitForToast())
        assertFalse(screen.isFinishing)
    }

    /** signIn types the code the server sent and waits for the screen to close. */
    @Test
    fun theRightCodeSignsInAndSavesTheUser() {
        // signIn returns the user the server answered with; the checks compare it with what
        // UserManager stores.
        val user = signIn("13800000003")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(user.token.isNotEmpty())
        assertEquals(user.token, UserManager.getToken(app))
        UserManager.userInfo = null // read back from storage
        assertTrue(user.id > 0)
        assertEquals(user.id, UserManager.getUserInfo(app).id)
    }
}
