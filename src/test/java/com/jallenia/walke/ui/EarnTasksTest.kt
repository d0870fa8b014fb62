/*
 * Checks the earn tab's task lists by driving MainActivity, finding rows in its two RecyclerViews
 * by title text, and tapping their buttons. openLists reaches the tab, closes any sign dialog, and
 * waits for the 喝水 row. After that, row, button and reward read the views, while video and sport
 * read the presenter's loaded EarnGoldBean. Some tests first prepare server state through the api
 * object, raw HTTP posts or TestServers settings. They then assert on reward texts, gold,
 * completion counts, toasts and started activities, waiting up to 30 s for rewards because each
 * claim plays an ad first.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.csxh.health.R
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.api
import com.jallenia.walke.TestServers
import com.jallenia.walke.gold
import com.jallenia.walke.signIn
import com.jallenia.walke.tapTab
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import com.ralterix.android.tools.redenvelope.text
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The earn tab's task lists: each kind of claim, after a video, and the rules of their buttons. */
@RunWith(RobolectricTestRunner::class)
class EarnTasksTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    /**
     * The controller is kept as well as the activity, so a test can pause and resume the screen.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var fragment: EarnFragment

    /** The app opens on the home tab before anyone signs in, so that the day's sign-in is the earn tab's. */
    @Before
    fun setUp() {
        startMain()
    }

    private fun startMain() {
        // A test may call this again to stand for reopening the app. Both fields then point to the
        // new activity.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
    }

    /** Shows the tab (again: from the 我的 tab), closes the day's sign-in dialog if it shows, and waits for the lists. */
    private fun openLists() {
        for (title in listOf("我的", "赚钱")) main.tapTab(title)
        waitFor { main.supportFragmentManager.fragments.any { it is EarnFragment && it.isResumed } }
        fragment = main.supportFragmentManager.fragments.filterIsInstance<EarnFragment>().single()
        // Either the sign dialog or a filled list may come first, because a user who already
        // signed today gets no dialog.
        waitFor { shownDialog(R.id.tv_sign_des) != null || fragment.dayAdapter.itemCount > 0 }
        // The safe calls make this do nothing when no sign dialog is showing.
        shownDialog(R.id.tv_sign_des)?.findViewById<View>(R.id.iv_close)?.performClick()
        // Waiting for the 喝水 row, not only the item count, makes sure the RecyclerView has laid
        // out its child views.
        waitFor { fragment.dayAdapter.itemCount > 0 && row(R.id.list_task_day, "喝水") != null }
    }

    /**
     * Only child views the RecyclerView has attached are searched, so a row that is not laid out
     * reads as null.
     */
    private fun row(list: Int, title: String): View? = main.findViewById<RecyclerView>(list).children
        .firstOrNull { it.findViewById<TextView>(R.id.tv_item_earn_name_task).text == title }

    /**
     * Fails with a NullPointerException if the row is not shown.
     */
    private fun button(list: Int, title: String) = row(list, title)!!.findViewById<TextView>(R.id.but_earn_gold_ok)

    /** Waits for the reward dialog and returns what it says it gave. */
    private fun reward(): String {
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        return shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des)
    }

    /** A user who signs up on the server by phone, as another phone would; returns their invite code. */
    private fun newUsersInviteCode(): String {
        // The mobile is 136 followed by the last 8 digits of nanoTime, an 11-digit number that
        // differs between calls.
        val mobile = "136" + System.nanoTime().toString().takeLast(8)
        // Each call POSTs the form as the request body and returns the response body as text. An
        // error status makes getInputStream throw, which fails the test.
        fun post(path: String, form: String) = (URL(TestServers.api.baseUrl + path).openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.reader().readText()
        }
        post("user/sendMobileCode", "mobile=$mobile")
        // TestServers.codeFor supplies the code the test server issued for that mobile, so the
        // login completes without any device.
        val answer = post("user/phoneLogin", "mobile=$mobile&verifyCode=${TestServers.codeFor(mobile)}")
        return JSONObject(answer).getJSONObject("data").getString("inviteCode")
    }

    /**
     * The video task is the daily task whose type is 2; first throws if the bean has none.
     */
    private val video get() = fragment.presenter.earnGoldBean!!.pointDailyTaskList.first { it.type == 2 }

    /**
     * Looks up a sports clock-in by its type in the bean the presenter last loaded. A later reload
     * changes what this returns.
     */
    private fun sport(type: Int) = fragment.presenter.earnGoldBean!!.sportsClockInList.first { it.type == type }

    @Test
    fun aVideoClaimGivesGoldAndItsDoubleGivesItAgain() {
        signIn()
        openLists()
        val before = gold()
        button(R.id.list_task_day, "看视频赚金币").performClick()
        // A video claim pays a fixed 300, and the gold must rise by exactly that amount.
        assertEquals("恭喜获得300金币", reward())
        assertEquals(before + 300, gold())
        assertEquals(1, video.completeNumber)

        val first = shownDialog(R.id.tv_gift_des)!!
        // The double button is tapped only once the close icon is visible, taken here as the point
        // when the reward dialog accepts taps.
        waitFor { first.findViewById<View>(R.id.iv_close).visibility == View.VISIBLE }
        first.findViewById<View>(R.id.fl_button).performClick()
        // This uses an identity check, so it passes only when a different dialog instance, the
        // double's reward, is showing.
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) !== first }
        assertEquals("恭喜获得300金币", reward())
        // Two claims of 300 give before + 600.
        assertEquals(before + 600, gold())
    }

    @Test
    fun theCountdownAfterAVideoBlocksTheNextClaim() {
        signIn()
        openLists()
        button(R.id.list_task_day, "看视频赚金币").performClick()
        reward()
        shownDialog(R.id.tv_gift_des)!!.dismiss()

        startMain() // the app opened again
        openLists()
        // A countdown is recognised by a colon in the button's text, which means a time is shown
        // instead of a label.
        waitFor { button(R.id.list_task_day, "看视频赚金币").text.contains(":") }
        button(R.id.list_task_day, "看视频赚金币").performClick()
        // The wait must time out here; runCatching swallows the timeout so that the null check
        // below decides the test.
        runCatching { waitFor(3000) { shownDialog(R.id.tv_gift_des) != null } }
        assertNull(shownDialog(R.id.tv_gift_des))
        // The blocked tap must not count a second completion.
        assertEquals(1, video.completeNumber)
    }

    @Test
    fun aSportIsStartedCountedDownAndClaimed() {
        // sportSeconds is set before signing in, so the server counts a 2 s sport for this test.
        TestServers.api.sportSeconds = 2
        signIn()
        openLists()
        val doneLayout = row(R.id.list_task_day, "喝水")!!.findViewById<View>(R.id.tv_item_earn_gold2_task)
        doneLayout.performClick()
        // Tapping starts the sport, and the bean's status for type 5 becomes 1. After the claim
        // below it returns to 0.
        waitFor { sport(5).status == 1 }
        waitFor { button(R.id.list_task_day, "喝水").text == "立即领取" }
        Thread.sleep(2100) // the server counts the sport's time, and the button takes one tap per 2 s
        row(R.id.list_task_day, "喝水")!!.findViewById<View>(R.id.tv_item_earn_gold2_task).performClick()
        assertEquals("恭喜获得200金币", reward())
        assertEquals(1, sport(5).completeNumber)
        assertEquals(0, sport(5).status)
    }

    @Test
    fun aFinishedSportsRowIgnoresTaps() {
        // With sportSeconds at 0, a sport can be claimed as soon as it starts.
        TestServers.api.sportSeconds = 0
        signIn()
        // Two start-and-claim rounds for type 1 go through the API before the tab opens, so its
        // row loads as finished.
        repeat(2) {
            runBlocking {
                api.startSport("/point/startSportPoint", hashMapOf("type" to "1"))
                api.completeTask("/point/receiveSportPoint", hashMapOf("type" to "1"))
            }
        }
        openLists()
        val loaded = fragment.presenter.earnGoldBean
        screen.pause().resume() // showing the tab again reloads the page into the same rows' views
        // The identity check ensures that the reloaded bean, not the one loaded by openLists,
        // backs the rows being tapped.
        waitFor { fragment.presenter.earnGoldBean !== loaded && button(R.id.list_task_day, "平板支撑").text == "已完成" }
        row(R.id.list_task_day, "平板支撑")!!.findViewById<View>(R.id.tv_item_earn_gold2_task).performClick()
        // Each call fetches the page from the server again and keeps only the sports whose status
        // is not 0.
        val started = { runBlocking { api.getEarnGoldInfo(hashMapOf()) }.data.sportsClockInList.filter { it.status != 0 } }
        runCatching { waitFor(2000) { started().isNotEmpty() } }
        // Comparing with an empty list makes a failure print which sports were started.
        assertEquals(emptyList<EarnGoldBean.SportsClockInList>(), started())
    }

    @Test
    fun theBoundMobileIsClaimedOnceAndTheWithdrawRowOpensWithdrawing() {
        signIn()
        openLists()
        button(R.id.list_task_new, "绑定手机号").performClick()
        assertEquals("恭喜获得1000金币", reward())
        // A claimed bound-mobile row leaves the list, so it can be claimed only once.
        waitFor { row(R.id.list_task_new, "绑定手机号") == null }

        button(R.id.list_task_new, "首次提现").performClick()
        // The withdraw row's tap starts WithDrawActivity instead of paying a reward.
        assertEquals(WithDrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theInviteCodeDialogChecksTheCodeBeforeClaiming() {
        // The inviter is created before signIn, so the user signed into the app is a different
        // account.
        val inviter = newUsersInviteCode()
        val me = signIn()
        openLists()
        button(R.id.list_task_new, "填写邀请码").performClick()
        val dialog = shownDialog(R.id.et_code)!!
        val code = dialog.findViewById<EditText>(R.id.et_code)
        val submit = dialog.findViewById<View>(R.id.rl_submit)

        // An empty submit must be refused with a toast, before any request is made.
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "您还没有填写邀请码" }
        // The user's own invite code, which signIn returned, must be refused.
        code.setText(me.inviteCode)
        Thread.sleep(2100) // the submit button takes one tap per 2 s
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "不能填自己的邀请码" }
        code.setText(inviter)
        Thread.sleep(2100)
        submit.performClick()
        // Another user's code is accepted and pays 1000.
        assertEquals("恭喜获得1000金币", reward())
        // Success closes the dialog and removes the row.
        waitFor { !dialog.isShowing && row(R.id.list_task_new, "填写邀请码") == null }
    }
}
