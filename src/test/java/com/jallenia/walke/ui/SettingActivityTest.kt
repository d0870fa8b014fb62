/*
 * Robolectric tests of SettingActivity. The screen is built lazily, on first use of screen, so a
 * test can sign in before it exists. opened() clicks a row and returns the Intent the screen
 * started; the tests check its target class or its url extra.
 */
package com.jallenia.walke.ui

import android.view.View
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.AboutActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings: its rows open their screens, the project's extra-info row its page; signing out. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Being lazy, the screen in signingOutClearsTheUser is created after its signIn, while
     * rowsOpenTheirScreens builds it with no sign-in.
     */
    private val screen by lazy { Robolectric.buildActivity(SettingActivity::class.java).setup().get() }

    private fun opened(id: Int) = screen.findViewById<View>(id).let {
        it.performClick()
        // nextStartedActivity removes the intent from the queue, so each call returns only the
        // intent its own click started.
        shadowOf(screen).nextStartedActivity
    }

    @Test
    fun rowsOpenTheirScreens() {
        assertEquals(PersonalActivity::class.java.name, opened(R.id.rl_personal).component?.className)
        assertEquals(AboutActivity::class.java.name, opened(R.id.rl_about).component?.className)
        assertTrue(opened(R.id.rl_yinsi).getStringExtra("url")!!.endsWith("policy.html?channel=001"))
        val extraInfo = screen.findViewById<View>(R.id.extraInfoLayout)
        // The extra-info row is clicked only once it has become visible.
        waitFor { extraInfo.visibility == View.VISIBLE }
        val page = opened(R.id.extraInfoLayout)
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("filing.html"))
    }

    @Test
    fun signingOutClearsTheUser() {
        signIn()
        screen.findViewById<View>(R.id.tv_login_out).performClick()
        assertTrue(screen.isFinishing)
        assertEquals("", UserManager.getToken(app))
        assertEquals(0, UserManager.getUserInfo(app).valid)
    }
}
