/*
 * Robolectric tests that build PersonalActivity after signIn. One reads the invite code and the
 * WeChat status, then checks that the phone row starts PhoneLoginActivity. The other signs out and
 * checks what UserManager then returns.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The personal screen: the signed-in user as the server knows them, and signing out. */
@RunWith(RobolectricTestRunner::class)
class PersonalActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheUserAndThatWechatIsNotBound() {
        val user = signIn()
        val screen = Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
        assertEquals(user.inviteCode, screen.findViewById<TextView>(R.id.tv_code).text.toString())
        assertEquals("未绑定", screen.findViewById<TextView>(R.id.tv_wechat_status).text.toString())
        screen.findViewById<View>(R.id.rl_phone).performClick()
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun signingOutClearsTheTokenAndTheUser() {
        signIn()
        val screen = Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_login_out).performClick()
        // Signing out is expected to finish the screen. UserManager should then hold an empty
        // token and a user whose valid flag is 0.
        assertTrue(screen.isFinishing)
        assertEquals("", UserManager.getToken(app))
        assertEquals(0, UserManager.getUserInfo(app).valid)
    }
}
