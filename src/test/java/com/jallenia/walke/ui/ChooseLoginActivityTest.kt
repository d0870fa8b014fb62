/*
 * Reaches ChooseLoginActivity the way a user would: openTab shows the 我的 tab, clicking tv_login
 * records an intent, and the chooser is built from that intent. In each test the chooser is
 * stopped while the sign-in happens elsewhere, then brought back to the front. On return it must
 * be finishing.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.walke.openTab
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.weChatAnswers
import com.pelsavel.android.me.waitFor
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Choosing a login, from the 我的 tab's 点击登录: by phone or by WeChat; a sign-in closes the chooser. */
@RunWith(RobolectricTestRunner::class)
class ChooseLoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Building from nextStartedActivity hands the click's own intent, extras included, to the
     * chooser.
     */
    private fun open(): ActivityController<ChooseLoginActivity> {
        val (main, _) = openTab<MyFragment>("我的")
        main.findViewById<View>(R.id.tv_login).performClick()
        return Robolectric.buildActivity(ChooseLoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** The user leaves the chooser for a login screen, signs in there (signIn), and comes back. */
    private fun signInAway(chooser: ActivityController<ChooseLoginActivity>, signIn: () -> Unit) {
        // Stopping before the sign-in and resuming after it mirrors the trip to a login screen and
        // back. The chooser learns of the sign-in only when it is resumed.
        chooser.pause().stop()
        signIn()
        chooser.restart().start().resume()
    }

    @Test
    fun thePhoneRowOpensThePhoneLoginWhoseSignInClosesTheChooser() {
        val chooser = open()
        val screen = chooser.get()
        assertEquals("你好，欢迎来到${app.getString(R.string.app_name)}！", screen.findViewById<TextView>(R.id.tv_welcome).text.toString())
        screen.findViewById<View>(R.id.rl_phone_login).performClick()
        // The login screen is only recorded, not run, so signIn() signs in on its behalf.
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        signInAway(chooser) { signIn() }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun weChatsAuthResponseSignsInAndClosesTheChooser() {
        val chooser = open()
        chooser.get().findViewById<View>(R.id.rl_wechat_login).performClick()
        signInAway(chooser) {
            weChatAnswers(SendAuth.Resp().also { it.code = "wx-user-1001" })
            waitFor { UserManager.getToken(app).isNotEmpty() }
        }
        // The controller still holds the same activity, now resumed after the sign-in.
        assertTrue(chooser.get().isFinishing)
    }
}
