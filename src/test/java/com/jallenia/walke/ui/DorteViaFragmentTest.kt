/*
 * Signs in before each test, opens MainActivity, waits for the home sign-in, switches to the 打卡
 * tab, and waits for DorteViaFragment to report a target of 3000 before keeping the fragment. The
 * setter tests' numbers fit a step of 500 per tap between bounds of 1000 and 30000. For example,
 * 3000 + 500 = 3500, 3000 - 4×500 = 1000 and 1000 + 58×500 = 30000. At each bound the icon turns
 * grey and a toast appears. A confirmed target and a claimed reward are checked against the api
 * server itself, not only the screen.
 */
package com.jallenia.walke.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.activity.UserManager
import app.presenter.tasks.DailyStepReceiveFetch
import com.csxh.health.R
import com.jallenia.walke.waitForHomeSignIn
import com.jallenia.base.data.net.api
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.DorteViaFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import step.StepStore

/** The step goal tab (打卡): setting today's target within its bounds, and the reward for reaching it. */
@RunWith(RobolectricTestRunner::class)
class DorteViaFragmentTest {
    /**
     * Set by openTab, which every test calls before touching either field.
     */
    private lateinit var main: MainActivity
    private lateinit var fragment: DorteViaFragment

    @Before
    fun setUp() {
        signIn()
    }

    private fun openTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForHomeSignIn(main)
        main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == "打卡" }.performClick()
        // singleOrNull keeps the wait going while the fragment is not yet added. Every test then
        // starts from a known target of 3000.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<DorteViaFragment>().singleOrNull()?.currentStep == 3000 }
        fragment = main.supportFragmentManager.fragments.filterIsInstance<DorteViaFragment>().single()
    }

    private fun tap(id: Int) = main.findViewById<View>(id).performClick()

    /**
     * Returns the resource id the ImageView's drawable was created from, which tells the grey
     * bound icons from the normal ones.
     */
    private fun shows(id: Int) = shadowOf((main.findViewById<ImageView>(id)).drawable).createdFromResId

    @Test
    fun aHigherTargetIsSavedAndShown() {
        openTab()
        tap(R.id.tv_change_target)
        tap(R.id.iv_block_set_plus)
        assertEquals("3500步", main.findViewById<TextView>(R.id.tv_block_set_target).text.toString())
        tap(R.id.ll_block_set_ok)
        val confirm = ShadowDialog.getLatestDialog()
        // The confirm dialog's content is read by position: its first child is the question text
        // and its second is the confirm button.
        val asks = confirm.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("将每日目标设为3500步？", (asks.getChildAt(0) as TextView).text)
        asks.getChildAt(1).performClick()
        // Waits for the save's round trip, which updates currentStep.
        waitFor { fragment.currentStep == 3500 }
        assertTrue(!confirm.isShowing)
        assertEquals("今日目标3500步", main.findViewById<TextView>(R.id.tv_block_progress_target).text.toString())
        // Asking the api server directly shows the target was stored there, not only shown.
        assertEquals(3500, runBlocking { api.getDorteViaInfo(hashMapOf()) }.data.stepNumber)
    }

    @Test
    fun theSetterStopsAtBothBounds() {
        openTab()
        tap(R.id.tv_change_target)
        // From 3000, four taps reach 1000; the fifth meets the bound.
        repeat(5) { tap(R.id.iv_block_set_reduce) }
        assertEquals("1000步", main.findViewById<TextView>(R.id.tv_block_set_target).text.toString())
        assertEquals(R.drawable.ic_step_clockin_reduce_gray, shows(R.id.iv_block_set_reduce))
        // The toast is posted to the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已达最低", ShadowToast.getTextOfLatestToast())
        // Sixty taps are more than the 58 needed to climb from 1000 to 30000; the extra ones meet
        // the upper bound.
        repeat(60) { tap(R.id.iv_block_set_plus) }
        assertEquals("30000步", main.findViewById<TextView>(R.id.tv_block_set_target).text.toString())
        assertEquals(R.drawable.ic_step_clockin_plus_gray, shows(R.id.iv_block_set_plus))
        // Once off the lower bound, the reduce icon is back to its normal drawable.
        assertEquals(R.drawable.ic_step_clockin_reduce, shows(R.id.iv_block_set_reduce))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已达最高", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReachedTargetPays() {
        val app = RuntimeEnvironment.getApplication()
        StepStore.setStepCount(app, 5000) // walked today, counted by the step service
        runBlocking { DailyStepReceiveFetch(5000).invoke() } // and exchanged, so the server knows them
        openTab()
        // The local balance before claiming, from UserManager's stored user info.
        val before = UserManager.getUserInfo(app).point
        // With 5000 steps against the 3000 target, the claim row must be visible.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_block_progress_ok).visibility)
        tap(R.id.ll_block_progress_ok)
        // Waits until a dialog with the reward description is showing.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gift_des) != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_gift_des).text.contains("300"))
        val user = runBlocking { api.getDorteViaInfo(hashMapOf()) }.data
        // The server records the day's reward as claimed with status 1.
        assertEquals(1, user.status)
        waitFor { main.findViewById<TextView>(R.id.tv_block_progress_ok).text == "今日已领取" }
        // The local balance grows by the 300 the dialog announced.
        assertEquals(before + 300, UserManager.getUserInfo(app).point)
    }
}
