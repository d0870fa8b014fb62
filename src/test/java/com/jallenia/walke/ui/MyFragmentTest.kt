/*
 * Robolectric tests of the tab reached through MainActivity's bottom bar. Each test signs in,
 * opens the tab by its label, then clicks views and checks one of four things: the texts shown,
 * the clipboard, a dialog, or the intent a click starts. The activity controller is built lazily
 * on first use of main, so signIn always runs before MainActivity exists. Started activities are
 * taken from the shadow queue one click at a time.
 */
package com.jallenia.walke.ui

import android.content.ClipboardManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.AppConfig
import androidx.core.view.children
import com.csxh.health.R
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.conversion.UnitConvertActivity
import com.ralterix.android.tools.widget.zipcode.ZipCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DecimalFormat

/** The 我的 tab: the user, the rows and what they open, signing in and out. */
@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * setup() drives the activity through create, start and resume on first access. The controller
     * is kept so the sign-out test can stop and restart the same activity.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val main get() = controller.get()

    private fun openTab(): MainActivity {
        // The tab is found among ll_tab's children by its label text, and each child is cast to
        // TextView. first throws if no child matches.
        main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == "我的" }.performClick()
        // The click only begins the fragment switch. Waiting for a resumed MyFragment lets the
        // later findViewById calls see its views.
        waitFor { main.supportFragmentManager.fragments.any { it is MyFragment && it.isResumed } }
        return main
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Returns the class name of the next activity started from main after the click, or null when
     * nothing started. nextStartedActivity removes the intent it returns, so consecutive calls
     * each see only their own click's intent.
     */
    private fun opened(id: Int): String? {
        main.findViewById<View>(id).performClick()
        return shadowOf(main).nextStartedActivity?.component?.className
    }

    @Test
    fun showsTheSignedInUserAndCopiesTheInviteCode() {
        val user = signIn()
        openTab()
        assertEquals("邀请码：${user.inviteCode}", text(R.id.tv_invite_code))
        // The point total is expected with grouping separators; for example, 1234567 is shown as
        // 1,234,567.
        assertEquals(DecimalFormat("#,###").format(user.point), text(R.id.tv_before_total_income))
        main.findViewById<View>(R.id.tv_copy).performClick()
        assertEquals(user.inviteCode, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun eachRowOpensItsScreen() {
        signIn()
        openTab()
        assertEquals(PersonalActivity::class.java.name, opened(R.id.iv_head))
        assertEquals(WithDrawActivity::class.java.name, opened(R.id.ll_withdraw))
        assertEquals(SettingActivity::class.java.name, opened(R.id.iv_setting))
        assertEquals(FeedBackActivity::class.java.name, opened(R.id.rlFankui))
        assertEquals(ZipCodeActivity::class.java.name, opened(R.id.layout_mail))
        assertEquals(UnitConvertActivity::class.java.name, opened(R.id.layout_time))
        main.findViewById<View>(R.id.rl_kefu).performClick()
        // The support row starts no activity; it is expected to show a dialog that holds
        // must_confirm_any.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_confirm_any))
    }

    @Test
    fun theInviteIconSharesTheAppsPageToWeChat() {
        signIn()
        openTab()
        main.findViewById<View>(R.id.iv_invite).performClick()
        // This start is read from the application's shadow queue, not from main's.
        val toWeChat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // The shared page link travels in the extra named _wxwebpageobject_webpageUrl.
        assertEquals(AppConfig.shareUrl, toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"))
    }

    @Test
    fun signingOutInSettingsBringsBackTheLoginRow() {
        signIn()
        openTab()
        controller.pause().stop() // settings come over the tab
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_login_out).performClick()
        controller.restart().start().resume()
        // After the settings screen signs out, restarting main is expected to show the signed-out
        // row again.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_not_login).visibility)
        assertEquals(ChooseLoginActivity::class.java.name, opened(R.id.tv_login))
    }
}
