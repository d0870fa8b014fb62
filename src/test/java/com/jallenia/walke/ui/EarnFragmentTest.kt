/*
 * Drives MainActivity under Robolectric to check the earn tab's daily sign-in. Each test builds a
 * new activity on the home tab, signs a user in, switches to the earn tab, and waits for the sign
 * dialog, which it finds by its tv_sign_des view. From there a test closes the dialog, taps its
 * double button, cuts the API off around the tap, or clears the stored sign date. It then asserts
 * on gold from UserManager, the "sign:lastDate" preference, toasts, and the fragment's adapters
 * and presenter bean. Every check polls through waitFor, because the sign request and the ads
 * finish asynchronously.
 */
package com.jallenia.walke.ui

import org.robolectric.shadows.ShadowToast
import com.jallenia.walke.TestServers
import android.content.Context
import android.view.View
import android.widget.TextView
import app.activity.UserManager
import app.util.DateFormats
import com.csxh.health.R
import com.jallenia.walke.signIn
import com.jallenia.walke.tapTab
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import com.ralterix.android.tools.redenvelope.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The earn tab: the day's sign-in and its double, reached through the tab bar. */
@RunWith(RobolectricTestRunner::class)
class EarnFragmentTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            // This runs once for the whole class, before any activity is built, so every
            // MainActivity created in @Before starts with it in place.
            serveLoopPlay()
        }
    }

    private lateinit var main: MainActivity

    /**
     * The app opens on the home tab before anyone signs in, so that the day's sign-in is the earn
     * tab's (the home's task chain signs a signed-in user in first).
     */
    @Before
    fun startMain() {
        // setup() takes the activity through create, start and resume, so the home tab is showing
        // when each test begins.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Shows the earn tab (again: from the 我的 tab). */
    private fun openTab(): EarnFragment {
        // Tapping 我的 first makes 赚钱 a real switch even when the earn tab is already current, so
        // the fragment resumes again.
        main.tapTab("我的")
        main.tapTab("赚钱")
        // The fragment is taken only once it is resumed. single() fails the test if no
        // EarnFragment, or more than one, is attached.
        waitFor { main.supportFragmentManager.fragments.any { it is EarnFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.filterIsInstance<EarnFragment>().single()
    }

    /**
     * Returns the day of the last recorded sign, from a private preferences file that has the same
     * name as its key. Null means no sign has been stored.
     */
    private fun lastDate() = main.getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE).getString("sign:lastDate", null)

    @Test
    fun showingTheTabSignsInAndClosingTheDialogShowsTheStreakAndTheTasks() {
        // signIn() returns the user as the server saw them before the tab signs, so its point is
        // the baseline for the sign's reward.
        val before = signIn().point
        val fragment = openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        val sign = shownDialog(R.id.tv_sign_des)!!
        val gold = UserManager.getUserInfo(main).point
        // The reward is derived rather than fixed. A user at 100 gold who has 130 after the sign
        // must see 已签到1天，获得30金币.
        assertEquals("已签到1天，获得${gold - before}金币", sign.text(R.id.tv_sign_des))
        assertEquals(DateFormats.getCurrentDate(), lastDate())

        sign.findViewById<View>(R.id.iv_close).performClick()
        waitFor { main.findViewById<TextView>(R.id.tv_total_sign_day).text == "已连续签到1天" }
        assertEquals(UserManager.getUserInfo(main).point.toString(), main.findViewById<TextView>(R.id.tv_total_gold).text)
        // Both lists fill only after the dialog closes and the page loads. Their item counts are
        // checked against fixed numbers for a fresh user.
        assertEquals(2 + 5, fragment.dayAdapter.itemCount)
        assertEquals(4, fragment.newAdapter.itemCount)
    }

    @Test
    fun theSignDialogsButtonDoublesTheSignInAfterAVideo() {
        val before = signIn().point
        val fragment = openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        val signed = UserManager.getUserInfo(main).point - before
        shownDialog(R.id.tv_sign_des)!!.findViewById<View>(R.id.fl_top_button).performClick()
        // The wait allows up to 30 s because an ad video plays before the double's request.
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得${signed}金币", shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des))
        // After the double the user holds the baseline plus twice the sign. With 100 before and a
        // 30 sign, the total must end at 160.
        assertEquals(before + 2 * signed, UserManager.getUserInfo(main).point)
        assertEquals(1, fragment.presenter.earnGoldBean!!.doubleSigned)
    }

    @Test
    fun aDoubleThatCannotReachTheServerClosesTheDialogAndSaysSo() {
        signIn()
        openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        // withApiDown keeps the API unreachable only inside its block, so the double's request
        // fails while the dialog is still showing.
        TestServers.withApiDown {
            shownDialog(R.id.tv_sign_des)!!.findViewById<View>(R.id.fl_top_button).performClick()
            waitFor(30_000) { ShadowToast.getTextOfLatestToast() == "当前网络不稳定，请重新操作" }
        }
        // The failed double closes the sign dialog as well as showing the toast.
        assertNull(shownDialog(R.id.tv_sign_des))
    }

    @Test
    fun aSecondShowingTheSameDayLoadsThePageWithoutSigningAgain() {
        signIn()
        openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        shownDialog(R.id.tv_sign_des)!!.findViewById<View>(R.id.iv_close).performClick()

        // The second showing on the same day must load the streak without a new sign dialog.
        openTab()
        waitFor { main.findViewById<TextView>(R.id.tv_total_sign_day).text == "已连续签到1天" }
        assertNull(shownDialog(R.id.tv_sign_des))
    }

    @Test
    fun aRefusedSignLeavesTheDateUnset() {
        signIn()
        openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        // The dialog is dismissed directly and the stored date is then cleared. This leaves a user
        // the server has already signed today, but with no local record of that sign.
        shownDialog(R.id.tv_sign_des)!!.dismiss()
        main.getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE).edit().clear().commit()

        val fragment = openTab()
        waitFor { fragment.presenter.earnGoldBean != null }
        // The dialog wait is allowed to time out; runCatching swallows the timeout, so the
        // assertions below decide the test.
        runCatching { waitFor(2000) { shownDialog(R.id.tv_sign_des) != null } }
        assertNull(shownDialog(R.id.tv_sign_des))
        // The server's refusal of a second sign must not write today's date.
        assertNull(lastDate())
    }

    @Test
    fun aRefusedSignStillShowsTheTasks() {
        signIn()
        val first = openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        shownDialog(R.id.tv_sign_des)!!.dismiss()
        main.getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE).edit().clear().commit()
        // Waiting until the first fragment is no longer resumed keeps the next openTab from
        // passing on that earlier resumed state.
        main.tapTab("我的")
        waitFor { !first.isResumed }

        val fragment = openTab()
        // The task lists must still fill after the sign is refused.
        waitFor { fragment.dayAdapter.itemCount == 2 + 5 }
        assertEquals(4, fragment.newAdapter.itemCount)
    }
}
