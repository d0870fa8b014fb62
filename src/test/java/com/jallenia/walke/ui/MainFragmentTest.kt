/*
 * Runs the home tab of a new MainActivity against the server and local step storage. It covers
 * step counting through the sensor and StepService, exchanging steps for gold, floating coins,
 * level rewards, double mode, the withdraw timer and the history rows. openHome builds the
 * activity, keeps its MainFragment in home for view lookups, and waits for the home's sign-in so
 * that later gold() baselines exclude that reward. Tests seed state before openHome: StepStore's
 * current and recorded steps, the user saved in UserManager, AdSdk.isVip, UseTimeTracker.startTime
 * and values on TestServers.api.
 */
package com.jallenia.walke.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.UserManager
import app.speedtest.UseTimeTracker
import app.steps.StepStore
import com.csxh.health.R
import com.jallenia.walke.TestServers
import com.jallenia.walke.receiver.ThirdActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.service.StepService
import com.jallenia.walke.gold
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.waitForHomeSignIn
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import com.ralterix.android.tools.redenvelope.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

/** The home tab (首页, MainActivity's first) on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    /**
     * The Robolectric application, used for system services, permissions and StepStore.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var home: MainFragment
    /**
     * The seven level items in level order, which the seven-level test taps one by one.
     */
    private val levels = listOf(R.id.seize_gold_item1, R.id.seize_gold_item2, R.id.seize_gold_item3, R.id.seize_gold_item4,
        R.id.seize_gold_item5, R.id.seize_gold_item6, R.id.seize_gold_item7)

    private fun openHome(): MainFragment {
        // Each call builds a fresh activity, so a second call reads the StepStore values stored
        // since the first.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.fragments.any { it is MainFragment } }
        home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // a signed-in user's day's sign-in (the home's task chain) pays first: gold counts from there
        waitForHomeSignIn(main)
        return home
    }

    /**
     * A parent id narrows the search first, because the level items reuse the same child ids.
     */
    private fun view(id: Int, parent: Int? = null): View =
        (parent?.let { home.requireView().findViewById<View>(it) } ?: home.requireView()).findViewById(id)

    private fun text(id: Int, parent: Int? = null) = (view(id, parent) as TextView).text.toString()

    /**
     * Reads the id's text from the showing dialog that contains that id, and fails if none shows.
     */
    private fun dialogText(id: Int) = shownDialog(id)!!.text(id)

    /** An ad-free (VIP) user: a reward comes without its video. */
    private fun adFree() {
        AdSdk.isVip = true
    }

    /** Taps the exchange dialog's video button once it shows, with the text it shows. */
    private fun takeOffer(): String {
        // tv_title marks the exchange dialog, and the button's text is kept before the click so
        // the offer can be compared.
        waitFor { shownDialog(R.id.tv_title) != null }
        val button = shownDialog(R.id.tv_title)!!.findViewById<TextView>(R.id.tv_button)
        val offer = button.text.toString()
        button.performClick()
        return offer
    }

    @Test
    fun theStepCountersStepsReachTheCountAndTheServicesNotificationOpensTheApp() {
        // A step-counter sensor is registered with the shadow SensorManager so the app has one to
        // listen to.
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(counter)
        val intent = Intent(app, StepService::class.java)
        // granted on an earlier start: the task chain's permission step starts the counting
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        signIn()
        openHome()
        // Closes, in this order, the dialogs holding tv_sign_des, iv_open_red and tv_button that
        // the home opens, each one through its iv_close.
        for (close in listOf(R.id.tv_sign_des, R.id.iv_open_red, R.id.tv_button)) {
            waitFor(30_000) { shownDialog(close) != null }
            shownDialog(close)!!.findViewById<View>(R.id.iv_close).performClick()
        }
        waitFor(30_000) { shadowOf(app).peekNextStartedService() != null }
        // Three cumulative counter readings. With 5000 as the base, today's steps come to 5250 -
        // 5000 = 250.
        for (total in listOf(5000, 5100, 5250)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total.toFloat())).build())
        }
        waitFor { text(R.id.tv_today_step_num) == "250步" }

        assertEquals(intent.component, shadowOf(app).nextStartedService.component)
        // The service is built from the same intent and started, so that its foreground
        // notification can be read.
        val service = Robolectric.buildService(StepService::class.java, intent).create().startCommand(0, 1)
        val tap = shadowOf(service.get()).lastForegroundNotification.contentIntent
        assertEquals(ThirdActivity::class.java.name, shadowOf(tap).savedIntent.component!!.className)
    }

    @Test
    fun anExchangePaysHalfTheNewStepsAfterAVideoAndRecordsThem() {
        signIn()
        // 1000 new steps with none recorded, for which the button offers half: 500 gold.
        StepStore.saveStep(app, 1000)
        openHome()
        val before = gold()
        assertEquals("兑换500金币", text(R.id.tv_getgold))
        view(R.id.tv_getgold).performClick()
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得500金币", dialogText(R.id.tv_gift_des))
        assertEquals(before + 500, gold())
        // After the exchange the recorded steps reach 1000, so those steps are no longer offered
        // and the button shows the idle label.
        assertEquals(1000, StepStore.recordedSteps(app))
        assertEquals("继续努力", text(R.id.tv_getgold))
        waitFor { (view(R.id.ll_ad_content) as ViewGroup).childCount > 0 } // the feed ad
    }

    @Test
    fun theWithdrawRowAndTheLotteryAndExerciseTilesOpenTheirScreenAndTabs() {
        openHome()
        val main = home.requireActivity() as MainActivity
        view(R.id.rl_timer).performClick()
        assertEquals(WithDrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        view(R.id.iv_phone_lottery).performClick()
        val tabs = main.findViewById<LinearLayout>(R.id.ll_tab)
        // The current page's tab label is read at the view pager's current item index.
        assertEquals("扭蛋", (tabs.getChildAt(main.mDataBinding.viewPager.currentItem) as TextView).text)

        // A new activity is needed, because the previous tap moved the old one off the home tab.
        openHome()
        view(R.id.layout_exercise).performClick()
        val next = home.requireActivity() as MainActivity
        assertEquals("打卡", (next.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(next.mDataBinding.viewPager.currentItem) as TextView).text)
    }

    @Test
    fun channel001HidesTheScratchCardAndItsGameItemOpensClockIn() {
        openHome()
        // The scratch card layout is GONE, and item 3 of randomList carries h5Type 5.
        assertEquals(View.GONE, view(R.id.layout_gua).visibility)
        assertEquals(5, home.randomList!![3].h5Type)
    }

    @Test
    fun fromTwoThousandNewStepsTheLimitDialogComesFirst() {
        signIn()
        adFree()
        // 4000 new steps, at or above the 2000 of the test name, so the limit dialog comes before
        // any gold.
        StepStore.saveStep(app, 4000)
        openHome()
        val before = gold()
        view(R.id.tv_getgold).performClick()
        waitFor { shownDialog(R.id.tv_title) != null }
        assertEquals("步数兑换超过限额", dialogText(R.id.tv_title))
        assertEquals("看视频领取2000金币", takeOffer())
        waitFor { shownDialog(R.id.tv_gift_des) != null }
        assertEquals(before + 2000, gold())
        // All 4000 steps are recorded, even though the payout was capped at 2000 gold.
        assertEquals(4000, StepStore.recordedSteps(app))
    }

    @Test
    fun belowAHundredNewStepsOrAtTheDaysCapNothingIsExchanged() {
        signIn()
        // Only 50 new steps over the 1000 recorded, below 100, so the button shows the idle label
        // and the tap only toasts.
        StepStore.saveStep(app, 1050)
        StepStore.save(app, 1000)
        openHome()
        assertEquals("继续努力", text(R.id.tv_getgold))
        view(R.id.tv_getgold).performClick()
        waitFor { ShadowToast.showedToast("多多运动，赚取更多金币") }

        StepStore.saveStep(app, 32000)
        // 30000 recorded is the day's cap, so the 2000 new steps are refused with the cap toast,
        // no dialog opens, and nothing more is recorded.
        StepStore.save(app, 30000)
        openHome().requireView().findViewById<View>(R.id.tv_getgold).performClick()
        waitFor { ShadowToast.showedToast("今日已达上限") }
        assertNull(shownDialog(R.id.tv_title))
        assertEquals(30000, StepStore.recordedSteps(app))
    }

    @Test
    fun aRefusedExchangeShowsTheServersMessageAndRecordsNothing() {
        val user = signIn()
        adFree()
        // steps sent under another salt than the server's: it cannot read them
        UserManager.saveUserInfo(app, user.copy(stepSalt = "0"))
        StepStore.saveStep(app, 1000)
        openHome()
        val before = gold()
        view(R.id.tv_getgold).performClick()
        waitFor { ShadowToast.showedToast("步数数据无效") }
        assertNull(shownDialog(R.id.tv_gift_des))
        assertEquals(before, gold())
        // A refused exchange records no steps.
        assertEquals(0, StepStore.recordedSteps(app))
    }

    @Test
    fun aFloatingCoinPaysAndComesBackAMinuteLater() {
        signIn()
        adFree()
        openHome()
        val before = gold()
        // randomList[1].point is the amount that tv_top_gold1 shows and pays.
        val point = home.randomList!![1].point
        assertEquals(point.toString(), text(R.id.tv_top_gold1))
        view(R.id.tv_top_gold1).performClick()
        assertEquals("看视频领取${point}金币", takeOffer())
        waitFor { shownDialog(R.id.tv_gift_des) != null }
        assertEquals(before + point, gold())
        assertEquals(View.GONE, view(R.id.tv_top_gold1).visibility)

        // Advancing the main looper by 60 s runs the delayed work that shows the coin again with
        // the amount now in randomList[1].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(View.VISIBLE, view(R.id.tv_top_gold1).visibility)
        assertEquals(home.randomList!![1].point.toString(), text(R.id.tv_top_gold1))
    }

    @Test
    fun theCurrentLevelPaysAndTheNextOneBecomesCurrent() {
        signIn()
        adFree()
        openHome()
        val before = gold()
        // Tapping item2 first, which is not the current level, pays nothing. item1 is current and
        // pays 600, which the check on before + 600 confirms.
        view(R.id.seize_gold_item2).performClick()
        view(R.id.seize_gold_item1).performClick()
        // currentLevel counts the levels already paid.
        waitFor { home.currentLevel == 1 }
        assertEquals("恭喜获得600金币", dialogText(R.id.tv_gift_des))
        assertEquals(before + 600, gold())
        assertEquals("已领", text(R.id.tv_seize_gold_des, R.id.seize_gold_item1))
        assertEquals("2关", text(R.id.tv_seize_gold_des, R.id.seize_gold_item2))
    }

    @Test
    fun afterSevenLevelsTheLevelCoinAsksForSixSixSixWhichTheServerRefuses() {
        signIn()
        adFree()
        openHome()
        // The levels are tapped in order, and each wait lets currentLevel advance before the next
        // tap.
        levels.forEachIndexed { i, level ->
            view(level).performClick()
            waitFor { home.currentLevel == i + 1 }
        }
        val before = gold()
        view(R.id.tv_top_gold2).performClick()
        // After all seven levels, tv_top_gold2 offers 666, which the server refuses, so the
        // balance stays unchanged.
        assertEquals("看视频领取666金币", takeOffer())
        waitFor { ShadowToast.showedToast("金币数有误") }
        assertEquals(before, gold())
    }

    @Test
    fun doubleModeDoublesTheAmountsWhileItsCountdownRuns() {
        // doubleSeconds = 3 lets the countdown be seen going 00:02, then 00:01, then ending.
        TestServers.api.doubleSeconds = 3
        signIn()
        openHome()
        // Item 2 pays 1000 normally and shows 2000 while double mode runs.
        assertEquals("1000", text(R.id.tv_seize_gold_num, R.id.seize_gold_item2))
        view(R.id.lav_double_gold).performClick()
        waitFor { ShadowToast.showedToast("双倍开启成功") }
        waitFor { text(R.id.tv_seize_gold_num, R.id.seize_gold_item2) == "2000" }
        waitFor { text(R.id.tv_start_double) == "双倍中 00:02" }
        waitFor { text(R.id.tv_start_double) == "双倍中 00:01" }
        waitFor { text(R.id.tv_seize_gold_num, R.id.seize_gold_item2) == "1000" }
        // Once the countdown ends, the saved user's startDoublePoint is back to 0.
        assertEquals(0, UserManager.getUserInfo(app).startDoublePoint)
    }

    @Test
    fun theWithdrawCountdownTicksThenAsksToBindWeChat() {
        signIn()
        // Moving startTime back by maxUseTime minus 8000 ms leaves 8 s of use time. For example,
        // with a maxUseTime of 60000 the tracker acts as if 52 s had passed.
        UseTimeTracker.startTime -= UseTimeTracker.maxUseTime - 8000 // 8 s of the use time left
        openHome()
        assertEquals(View.VISIBLE, view(R.id.rl_timer).visibility)
        // The first reading can show 1 to 7 s, since some time passes before it.
        waitFor { Regex("00:0[1-7]后可提现").matches(text(R.id.tv_timer)) }
        val shown = text(R.id.tv_timer)
        waitFor { text(R.id.tv_timer) != shown }
        // The timer ends on the bind prompt, with 15 s allowed for the remaining seconds to run
        // out.
        waitFor(15_000) { text(R.id.tv_timer) == "请及时绑定微信提现0.3元" }
    }

    @Test
    fun todayInHistoryShowsTheFirstTwoOfTheDaysEventsAsRows() {
        // Today's date as MM-dd, the form of the first field in the history entries.
        val day = LocalDate.now().let { "%02d-%02d".format(it.monthValue, it.dayOfMonth) }
        // Three events for today, of which the home is expected to show only the first two.
        TestServers.api.history += listOf(listOf(day, "1901", "甲"), listOf(day, "1902", "乙"), listOf(day, "1903", "丙"))
        openHome()
        val rows = home.binding.todayRecyclerView
        // The expected rows are today's first two entries across the whole history list, which may
        // already hold some for today.
        val expected = TestServers.api.history.filter { it[0] == day }.take(2)
        // The wait needs the rows laid out, not just added, so that their height and bounds can be
        // checked.
        waitFor { rows.childCount == expected.size && rows.getChildAt(0).height > 0 }
        expected.forEachIndexed { i, (_, year, title) ->
            val row = rows.getChildAt(i)
            // Each row has a height and lies within the list's bounds, so it is actually visible.
            assertTrue(row.height > 0 && row.top >= 0 && row.bottom <= rows.height)
            assertEquals("${year}年", row.findViewById<TextView>(R.id.tv_time).text.toString())
            assertEquals(title, row.findViewById<TextView>(R.id.tv_title).text.toString())
        }
    }
}
