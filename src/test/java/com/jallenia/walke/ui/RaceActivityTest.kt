package com.jallenia.walke.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.activity.UserManager
import app.dialog.LoadingDialogHolder
import com.csxh.health.R
import com.jallenia.apiserver.User
import com.jallenia.walke.TestServers
import com.jallenia.walke.openFromHome
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.RaceActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.Calendar

/**
 * The step race, opened by the home tab's race tile: the record of each tier, tomorrow's enrolment
 * and yesterday's reward, on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RaceActivityTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun me(): User = TestServers.api.users.single { it.token == UserManager.getToken(app) }

    /** The showing dialog holding the view id (the join dialog: tv_race_issue, the reward dialog: tv_gift_des). */
    private fun joinDialogs() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.tv_race_issue) != null }

    /** Opens the screen and waits until tier 1000's record is loaded and its enrolment is done. */
    private fun open(): RaceActivity = openFromHome(RaceActivity::class.java, R.id.layout_phone_location).get().also { race ->
        waitFor { race.raceBean?.tomorrowStatus == 1 && LoadingDialogHolder.dialog == null }
    }

    /** Taps a tier (or a button) and waits for the record it reloads. */
    private fun reload(race: RaceActivity, id: Int) {
        val old = race.raceBean
        race.findViewById<View>(id).performClick()
        waitFor { race.raceBean !== old && LoadingDialogHolder.dialog == null }
    }

    /** A user who entered yesterday's races of these tiers and walked 5000 steps yesterday and today (the app learns today's at sign-in). */
    private fun walkedYesterday(vararg tiers: Int) {
        signIn()
        val mobile = me().mobile!!
        val yesterday = LocalDate.now().minusDays(1)
        tiers.forEach { me().days("race$it") += yesterday }
        me().steps[yesterday] = 5000
        me().steps[LocalDate.now()] = 5000
        signIn(mobile)
    }

    @Test
    fun openingShowsTier1000AndEntersTomorrowsRaceOnce() {
        signIn()
        val race = open()
        waitFor { race.tvHour.text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.GONE, race.rlFreeEnroll.visibility)
        assertTrue(race.tv1000.isSelected && !race.tv3000.isSelected && !race.tv8000.isSelected)
        assertTrue(race.tvRaceAfterDayDes.text.startsWith("达到1000步"))
        assertTrue(shownDialog(R.id.tv_race_issue)!!.findViewById<TextView>(R.id.tv_race_issue).text.startsWith("成功报名"))
        assertEquals(1, joinDialogs())
        assertEquals(setOf(LocalDate.now().plusDays(1)), me().days("race1000"))
        // the figures of each day use that day's day of the month
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.get(Calendar.DAY_OF_MONTH)
        assertEquals(race.calcReward(86400, yesterday).toString(), race.tvBeforeJoinNum.text.toString())
        assertTrue(race.tvRaceBeforeDay.text.endsWith("/昨天") && race.tvRaceCurrentDay.text.endsWith("/今天"))
        assertTrue(race.tvHour.text.matches(Regex("\\d\\d")) && race.tvMill.text.matches(Regex("\\d\\d")))
        assertNotNull(race.lavRun.composition) // racejson.json loaded
    }

    @Test
    fun freeEnrolmentAt3000ShowsTheJoinDialogAndItsReward() {
        signIn()
        val race = open()
        reload(race, R.id.tv_3000)
        assertEquals(View.VISIBLE, race.rlFreeEnroll.visibility)
        reload(race, R.id.rl_free_enroll)
        val join = shownDialog(R.id.tv_race_issue)!!
        assertEquals(View.GONE, race.rlFreeEnroll.visibility)
        assertTrue(LocalDate.now().plusDays(1) in me().days("race3000"))
        val button = join.findViewById<TextView>(R.id.tv_button)
        assertEquals("领取奖励100金币", button.text.toString())
        button.performClick()
        waitFor { shownDialog(R.id.tv_gift_des) != null }
        assertFalse(join.isShowing)
        val reward = shownDialog(R.id.tv_gift_des)!!
        assertEquals("恭喜获得100金币", reward.findViewById<TextView>(R.id.tv_gift_des).text.toString())
        assertEquals(me().point, UserManager.getUserInfo(app).point)
        assertEquals("${me().point}≈${me().money()}元", reward.findViewById<TextView>(R.id.tv_my_gold).text.toString())
    }

    @Test
    fun aReachedYesterdayIsClaimedAndGoldAdded() {
        walkedYesterday(3000)
        val race = open()
        reload(race, R.id.tv_3000)
        assertEquals(View.VISIBLE, race.tvGetReward.visibility)
        val before = me().point
        reload(race, R.id.tv_get_reward)
        assertNotNull(shownDialog(R.id.tv_gift_des))
        assertTrue(me().point > before)
        assertEquals(me().point, UserManager.getUserInfo(app).point)
        // already claimed: the button goes
        assertEquals(View.GONE, race.tvGetReward.visibility)
    }

    @Test
    fun choosing8000ReloadsItsRecordWithNoRewardBelowItOrWhenYesterdayWasNotEntered() {
        walkedYesterday(8000)
        me().days("race8000") += LocalDate.now().plusDays(1)
        val race = open()
        // 1000: 5000 steps reach it, but yesterday's race was not entered
        assertEquals(View.GONE, race.tvGetReward.visibility)
        reload(race, R.id.tv_8000)
        assertTrue(race.tv8000.isSelected && !race.tv1000.isSelected)
        assertTrue(race.tvRaceAfterDayDes.text.startsWith("达到8000步"))
        assertEquals(1, race.raceBean!!.tomorrowStatus)
        assertEquals(View.GONE, race.rlFreeEnroll.visibility)
        // entered yesterday, but 5000 steps are below the tier
        assertEquals(1, race.raceBean!!.yesterdayStatus)
        assertEquals(View.GONE, race.tvGetReward.visibility)
    }

    @Test
    fun aRefusedRecordShowsTheServersMessageAndClosesTheLoadingDialog() {
        val race = Robolectric.buildActivity(RaceActivity::class.java).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        val loading = ShadowDialog.getShownDialogs().single()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertFalse(loading.isShowing)
        assertNull(LoadingDialogHolder.dialog)
        assertNull(race.raceBean)
    }
}
