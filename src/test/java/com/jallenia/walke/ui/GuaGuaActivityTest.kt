/*
 * Tests GuaGuaActivity, which is opened through the home tab's scratch-card tile. Each test signs
 * in and sets the channel to 004 so the tile is shown, and tearDown sets 001 back. Where a test
 * needs cards used up, it spends them on the server first through StartGuaGuaFlow and
 * addGuaGuaNum. It then checks the remaining-count text, the start button's label, the reward
 * dialog and the screen's info.
 */
package com.jallenia.walke.ui

import android.os.Looper
import android.widget.TextView
import app.presenter.tasks.StartGuaGuaFlow
import app.presenter.tasks.addGuaGuaNum
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.csxh.health.R
import com.jallenia.walke.openFromHome
import com.jallenia.walke.setChannel
import com.jallenia.walke.gold
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/**
 * Scratch cards, opened by the home tab's scratch-card tile (shown on channel 004, not on 001/002):
 * a card's prize from the server in the reward dialog; none when none are left; the rules.
 */
@RunWith(RobolectricTestRunner::class)
class GuaGuaActivityTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    @Before
    fun setUp() {
        signIn()
        // The channel is set after signing in, and it must be set before open() taps the home
        // tile.
        setChannel("004")
    }

    @After
    fun tearDown() = setChannel("001")

    private fun open(): GuaGuaActivity {
        val screen = openFromHome(GuaGuaActivity::class.java, R.id.layout_gua).get()
        // open waits for the screen's info so that the texts show the server's counts.
        waitFor { screen.info != null }
        return screen
    }

    @Test
    fun aCardShowsItsPrizeAndKeepsTheBalance() {
        val screen = open()
        val before = gold()
        // A fresh user starts the day with 5 cards.
        assertEquals("今日剩余5次", screen.findViewById<TextView>(R.id.tv_num).text.toString())
        screen.findViewById<TextView>(R.id.tv_start).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gift_des) != null }
        // The prize is derived from the balance. If gold goes from 1000 to 1040, the prize is 40
        // and the dialog's text must contain "40".
        val prize = gold() - before
        assertTrue(prize > 0)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_gift_des).text.contains("$prize"))
        // One scratched card leaves 4.
        assertEquals("今日剩余4次", screen.findViewById<TextView>(R.id.tv_num).text.toString())
    }

    @Test
    fun withNoCardLeftAVideoAddsATry() {
        // Five flows spend the day's free cards, so the start button offers a video instead.
        runBlocking { repeat(5) { StartGuaGuaFlow()() } } // today's free cards, all used
        val screen = open()
        assertEquals("看视频增加次数", screen.findViewById<TextView>(R.id.tv_start).text.toString())
        screen.findViewById<TextView>(R.id.tv_start).performClick()
        // Watching the video adds one try, which raises guaGuaNum from 0 to 1.
        waitFor(30_000) { screen.info!!.guaGuaNum == 1 }
        assertEquals("今日剩余1次", screen.findViewById<TextView>(R.id.tv_num).text.toString())
    }

    @Test
    fun noCardIsScratchedWithNoneLeft() {
        runBlocking { // today's free cards and the tries videos may add, all used
            repeat(3) { GuaguaActivityPresenter().addGuaGuaNum() }
            // Three added tries plus five free cards make eight flows, which uses up every card.
            repeat(8) { StartGuaGuaFlow()() }
        }
        val screen = open()
        assertEquals("明天再来", screen.findViewById<TextView>(R.id.tv_start).text.toString())
        screen.findViewById<TextView>(R.id.tv_start).performClick()
        // The main looper is advanced by 2 s instead of waiting on a condition, because the check
        // is that no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gift_des))
        // The count stays at 0; the tap does not use a card that does not exist.
        assertEquals(0, screen.info!!.guaGuaNum)
    }

    @Test
    fun theRuleShowsItsDialogAndItsButtonClosesIt() {
        val screen = open()
        screen.findViewById<TextView>(R.id.tv_rule).performClick()
        val rule = ShadowDialog.getLatestDialog()
        assertTrue(rule.isShowing)
        rule.findViewById<TextView>(R.id.tv_button).performClick()
        assertFalse(rule.isShowing)
    }
}
