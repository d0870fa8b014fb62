/*
 * Robolectric tests of MyGoldActivity for a user who is signed in and then signed for the day
 * directly through the api before each test; that response is kept in signed. open() builds the
 * screen and waits for earnGoldBean. The tests then either read the day counter and day items, or
 * press the sign status, call watchHouseReward and wait up to 30 seconds for doubleSigned.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.api
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.pelsavel.android.me.waitFor
import com.pelsavel.android.me.watchHouseReward
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My gold (opened by its intent: nothing routes to it): the sign-in week, and the day's reward doubled. */
@RunWith(RobolectricTestRunner::class)
class MyGoldActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var signed: GetGoldBean

    @Before
    fun signInAndSign() {
        signIn()
        // runBlocking calls the suspending doSign with an empty parameter map. Its data is the
        // reference for the expected totals.
        signed = runBlocking { api.doSign(hashMapOf()) }.data
    }

    private fun open(): MyGoldActivity {
        val screen = Robolectric.buildActivity(MyGoldActivity::class.java).setup().get()
        // The views are filled only after earnGoldBean arrives, so the assertions wait for it.
        waitFor { screen.earnGoldBean != null }
        return screen
    }

    @Test
    fun showsTheDaysSigned() {
        val screen = open()
        assertEquals("已连续签到1天", screen.findViewById<TextView>(R.id.tv_total_sign_day).text.toString())
        val days = listOf(screen.binding.signItem1, screen.binding.signItem2).map { it!!.rootLayout.findViewById<TextView>(R.id.tv_seize_gold_num).text.toString() }
        assertEquals(listOf("已签", "未签"), days)
    }

    @Test
    fun theDoubleAfterTheVideoAddsTheSignRewardAgain() {
        val screen = open()
        screen.findViewById<View>(R.id.ll_sign_status).performClick()
        watchHouseReward()
        waitFor(30_000) { screen.earnGoldBean!!.doubleSigned == 1 }
        assertEquals("今日已翻倍", screen.findViewById<TextView>(R.id.tv_sign_des).text.toString())
        // The expected total adds receivePoint once more to point; for example, point 120 with
        // receivePoint 20 gives 140.
        assertEquals(signed.point + signed.receivePoint, UserManager.getUserInfo(app).point)
    }
}
