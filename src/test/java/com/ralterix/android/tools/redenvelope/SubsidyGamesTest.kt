/*
 * Robolectric tests that open the carve-up pool screen and the meal and sleep subsidy screens
 * through their startActivity launchers, then check their texts, dialogs and the balance read
 * through me().point. Loading is asynchronous, so each check that follows a launch or a click
 * first polls with waitFor. Some tests also step the main looper by hand with idleFor and let real
 * time pass with Thread.sleep, so background work can post its results. The shared clock is put
 * back to the system default zone after every test, so a time set during one test does not reach
 * the next.
 */
package com.ralterix.android.tools.redenvelope

import android.os.Looper
import android.view.View
import com.bytedance.sdk.openadsdk.standin.StandInNetwork
import com.jallenia.apiserver.clock
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Clock
import java.time.Duration

/** The carve-up pool and the meal and sleep subsidies, opened by their launchers, on the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class SubsidyGamesTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    /**
     * Runs before every test, after ads() has run once for the class.
     */
    @Before
    fun setUp() = player()

    @After
    fun tearDown() {
        // clock is a global from the api server package, so it has to be restored here rather than
        // per test.
        clock = Clock.systemDefaultZone()
    }

    @Test
    fun joiningThePoolPaysAVideoRewardDoubledOnlyBelow800ThenCoolsDownOnce() {
        // The controller is kept, not just its activity, so the test can pause and resume the
        // screen later.
        val controller = open<CarvePrizeActivity> { CarvePrizeActivity.startActivity(it, true, 0) }
        val screen = controller.get()
        // The jackpot and the countdown both arrive asynchronously, so the test waits until both
        // are filled before reading them.
        waitFor { screen.text(R.id.tv_jackpotPoint).isNotEmpty() && screen.text(R.id.tv_countDown).isNotEmpty() }
        assertTrue(screen.text(R.id.tv_countDown).startsWith("开奖倒计时 "))
        assertTrue(screen.findViewById<View>(R.id.tv_not_involved).isShown)

        // Tapping the not-involved label joins the pool, and the reward dialog is recognised by
        // its ll_btn_2 view.
        screen.findViewById<View>(R.id.tv_not_involved).performClick()
        waitFor { shownDialog(R.id.ll_btn_2) != null }
        val reward = shownDialog(R.id.ll_btn_2)!!
        // The won amount is parsed from the gift text, and the next line requires the balance to
        // equal it exactly.
        val won = coins(reward.text(R.id.tv_gift_des))
        assertEquals(won, me().point)
        // The doubling button must show exactly when won is below 800: 500 coins shows "奖励翻倍", 900
        // does not.
        assertEquals(won < 800, reward.findViewById<View>(R.id.tv_button).isShown && reward.text(R.id.tv_button) == "奖励翻倍")
        assertEquals("当前中奖概率为20%再看4个视频100%中奖", screen.text(R.id.tv_bonus_tips))
        assertFalse(screen.findViewById<View>(R.id.fl_kanspdejinbi).isShown)

        // An info in the cool-down (each resume brings one) leaves the running countdown alone.
        assertTrue(screen.findViewById<View>(R.id.tv_lqz).isShown)
        // This advances ten seconds of scheduled main-thread work so the cool-down is already
        // counting before the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        controller.pause().resume()
        // last starts at Int.MAX_VALUE so that the first reading always passes the check.
        var last = Int.MAX_VALUE
        // Forty steps of 250 ms cover ten simulated seconds, and each 20 ms sleep gives background
        // threads real time to post.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
            if (screen.findViewById<View>(R.id.tv_lqz).isShown) {
                // The first run of digits in the cool-down text is taken as what is left. The
                // assert requires it never to rise, for example 30 then 29 then 29.
                val left = Regex("\\d+").find(screen.text(R.id.tv_lqz))!!.value.toInt()
                assertTrue("cool-down went from $last to $left", left <= last)
                last = left
            }
        }

        // The doubling is only offered below 800, so only then is it claimed, and it brings the
        // balance to twice won, for example 500 to 1000.
        if (won < 800) {
            reward.findViewById<View>(R.id.tv_button).performClick()
            waitFor { me().point == 2 * won }
        }
    }

    @Test
    fun theMealSlotFollowsTheServersTimeAndItsClaimPaysAfterTheVideo() {
        // At 12:00 the lunch slot (11:00-14:00) is current. Dinner is next, about five hours away,
        // so the countdown reads 04:59:xx or 05:00:00.
        serverTime(12, 0)
        val screen = open<LunchTimeActivity> { LunchTimeActivity.startActivity(it, true) }.get()
        waitFor { screen.text(R.id.tv_next_lunch_must).isNotEmpty() }
        assertEquals("领取午饭补贴", screen.text(R.id.tv_current_must))
        assertEquals("饭点时间：11:00-14:00", screen.text(R.id.tv_current_lunch_time_must))
        assertTrue(screen.text(R.id.tv_next_lunch_must).matches(Regex("0[45]:\\d\\d:\\d\\d后领取晚饭补贴")))

        // Claiming the current slot pays 300 coins, which is the whole balance at this point.
        screen.findViewById<View>(R.id.ll_current_must).performClick()
        waitFor { shownDialog(R.id.tv_get_gold_must) != null }
        val double = shownDialog(R.id.tv_get_gold_must)!!
        assertEquals("恭喜获得300金币", double.text(R.id.tv_get_gold_must))
        assertEquals("金币满3000可提现，当前300", double.text(R.id.tv_current_gold_must))
        // The claimed slot is done: the missed breakfast may be made up.
        waitFor { screen.text(R.id.tv_current_must) == "补签领取早饭补贴" }

        // The dialog's button doubles the claim. The test waits for a balance of 600 and for a
        // reward dialog other than the first, which must by then be closed.
        double.findViewById<View>(R.id.fl_button).performClick()
        waitFor { me().point == 600 && shownDialog(R.id.tv_get_gold_must)?.let { it != double } == true }
        assertFalse(double.isShowing)
    }

    @Test
    fun theDaysLastSlotShowsItsOwnTime() {
        // At 22:00 the supper slot is current, and its time text is checked once the countdown has
        // loaded.
        serverTime(22, 0)
        val screen = open<LunchTimeActivity> { LunchTimeActivity.startActivity(it, true) }.get()
        waitFor { screen.text(R.id.tv_current_must) == "领取宵夜补贴" && screen.text(R.id.tv_next_lunch_must).isNotEmpty() }
        assertEquals("饭点时间：21:00-23:59", screen.text(R.id.tv_current_lunch_time_must))
    }

    @Test
    fun aVideoClosedEarlyClaimsNoSlot() {
        serverTime(12, 0)
        val screen = open<LunchTimeActivity> { LunchTimeActivity.startActivity(it, true) }.get()
        waitFor { screen.text(R.id.tv_current_must) == "领取午饭补贴" }
        // The video is made to run 60 000 ms, so it cannot end within the 2 s idled below and the
        // cancel comes first.
        StandInNetwork.videoMs = 60_000

        screen.findViewById<View>(R.id.ll_current_must).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Cancelling the dialog that the click opened closes the video early.
        ShadowDialog.getLatestDialog().cancel()
        // The sequence is to idle two simulated seconds, sleep for real so background work can
        // finish, then drain whatever it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // No reward dialog, no coins and a zero "meal2" count together show that nothing was
        // claimed.
        assertNull(shownDialog(R.id.tv_get_gold_must))
        assertEquals(0, me().point)
        assertEquals(0, me().count("meal2"))
    }

    @Test
    fun whenTheCountdownToASlotEndsTheNextOneStarts() {
        // At 16:59:54 the dinner countdown has six seconds left, well inside the 20 000 given to
        // waitFor below.
        serverTime(16, 59, 54)
        val screen = open<LunchTimeActivity> { LunchTimeActivity.startActivity(it, true) }.get()
        waitFor { screen.text(R.id.tv_next_lunch_must).endsWith("后领取晚饭补贴") }

        waitFor(20_000) { screen.text(R.id.tv_current_must) == "领取晚饭补贴" }
        // Once dinner opens at 17:00, supper is four hours away, so the countdown reads 03:59:xx
        // or 04:00:00.
        waitFor { screen.text(R.id.tv_next_lunch_must).matches(Regex("0[34]:\\d\\d:\\d\\d后领取宵夜补贴")) }
    }

    @Test
    fun theSleepSlotOpensAt20AndItsClaimPays() {
        // At 21:00 the sleep slot is already open, and the current time text shows the day and
        // 21:00 with any seconds.
        serverTime(21, 0)
        val screen = open<SleepTimeActivity> { SleepTimeActivity.startActivity(it, true) }.get()
        waitFor { screen.text(R.id.tv_next_must) == "领取睡觉补贴" && screen.text(R.id.tv_current_time_must).isNotEmpty() }
        assertTrue(screen.text(R.id.tv_current_time_must).matches(Regex("现在是\\d+月\\d+日21:00:\\d\\d")))

        // As with the meals, the claim pays 300 coins and the doubling video brings the balance to
        // 600.
        screen.findViewById<View>(R.id.ll_next_must).performClick()
        waitFor { shownDialog(R.id.tv_get_gold_must) != null }
        val double = shownDialog(R.id.tv_get_gold_must)!!
        assertEquals("恭喜获得300金币", double.text(R.id.tv_get_gold_must))
        double.findViewById<View>(R.id.fl_button).performClick()
        waitFor { me().point == 600 }
        // Claimed: the countdown runs to tomorrow's 20:00.
        waitFor { screen.text(R.id.tv_next_must).matches(Regex("2[23]:\\d\\d:\\d\\d后领取睡觉补贴")) }
    }
}
