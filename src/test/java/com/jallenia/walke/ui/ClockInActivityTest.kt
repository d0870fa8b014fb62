/*
 * Opens ClockInActivity from the home tab's clock-in tile after signIn and waits for screen.detail
 * to arrive from the api server. It compares the coin balance from gold() before and after
 * clicking. One test builds the screen with nobody signed in, to see how a refused request is
 * handled. Another switches to channel 003 with AdConfigCache.isBlack set to "1", and restores
 * both in finally whatever the outcome.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import app.dialog.LoadingDialogHolder
import com.csxh.health.R
import com.jallenia.walke.openFromHome
import com.jallenia.walke.setChannel
import com.jallenia.walke.gold
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.ClockInActivity
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Daily clock-in, opened by the home tab's clock-in tile: today's details from the server, and its coins once clocked in. */
@RunWith(RobolectricTestRunner::class)
class ClockInActivityTest {
    private fun open() = openFromHome(ClockInActivity::class.java, R.id.layout_clock_in).get()

    private fun text(screen: ClockInActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun clockingInPaysTodaysCoins() {
        signIn()
        val screen = open()
        // detail is null until the server answers; the button and coin texts checked next depend
        // on it.
        waitFor { screen.detail != null }
        val before = gold()
        assertEquals("立即打卡", text(screen, R.id.tv_button))
        assertEquals("+100金币", text(screen, R.id.tv_point))
        screen.findViewById<View>(R.id.layout_button).performClick()
        // Status 1 marks today as clocked in on the returned detail.
        waitFor { screen.detail?.status == 1 }
        assertEquals("今日已打卡", text(screen, R.id.tv_today_status))
        assertEquals("已连续打卡1天", text(screen, R.id.tv_today_days))
        // The balance must grow by exactly the 100 shown on tv_point.
        assertEquals(before + 100, gold())
        assertEquals(true, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_gift_des).text.contains("100"))
    }

    @Test
    fun aRefusedInfoRequestShowsTheServersMessageAndClosesTheLoadingDialog() {
        // Without signIn the token is empty, as TestApp leaves it.
        val screen = Robolectric.buildActivity(ClockInActivity::class.java).setup().get() // nobody signed in: the server refuses
        // Read at once after setup, while the request is pending; the `!!` requires the loading
        // dialog to exist by then.
        val loading = LoadingDialogHolder.dialog!!
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(false, loading.isShowing)
        // On the refusal the holder must be emptied, not only the dialog hidden.
        assertNull(LoadingDialogHolder.dialog)
        assertNull(screen.detail)
    }

    @Test
    fun onChannel003WithClockInNotAllowedTheButtonFinishesUnpaid() {
        signIn()
        setChannel("003")
        // Saved so finally can put back whatever value the cache held.
        val black = AdConfigCache.isBlack
        try {
            AdConfigCache.isBlack = "1" // a blacklisted device may not clock in
            val screen = open()
            waitFor { screen.detail != null }
            val before = gold()
            screen.findViewById<View>(R.id.layout_button).performClick()
            // showedToast matches any toast shown, not only the latest.
            waitFor { ShadowToast.showedToast("打卡成功~") }
            assertTrue(screen.isFinishing)
            // The screen finishes without a paid clock-in, so the balance is unchanged.
            assertEquals(before, gold())
        } finally {
            AdConfigCache.isBlack = black
            // Channel 001 is the value the other tests expect.
            setChannel("001")
        }
    }

    @Test
    fun backCloses() {
        val screen = open()
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
