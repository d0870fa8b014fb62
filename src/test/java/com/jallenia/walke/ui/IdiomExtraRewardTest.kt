/*
 * Tests the idiom tab's extra-reward entry, the iv_gold view, on MainActivity. openTab opens the
 * tab through the shared helper, keeps its activity, and returns the gold held before any tap. One
 * test first answers five questions correctly through the API and checks the reward, the progress
 * and the gold shown. The other cuts the API off around the tap and checks that the entry can be
 * tapped again.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.TextView
import app.activity.UserManager
import app.dialog.LoadingDialogHolder
import com.csxh.health.R
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.TestServers
import com.jallenia.walke.gold
import com.jallenia.walke.openTab
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import com.ralterix.android.tools.redenvelope.text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The idiom tab's extra rewards, through their entry (the gold by the progress); waits with RaceOptionListener. */
@RunWith(RobolectricTestRunner::class)
class IdiomExtraRewardTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    private lateinit var main: MainActivity

    private fun openTab(): Int {
        // The shared helper returns the activity and the fragment as a pair; the activity is kept
        // for the view lookups below.
        val fragment = openTab<IdiomFragment>("成语").also { main = it.first }.second
        // The tab's detail must be loaded before any tap, so that the progress and gold views hold
        // server data.
        waitFor { fragment.detail != null }
        return gold()
    }

    private fun shown(id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun fiveRightAnswersEarnTheFirstExtraRewardAfterAVideo() {
        signIn()
        runBlocking {
            repeat(5) {
                val question = getApi().idiomGuessDetail(hashMapOf()).data
                // The answer is the first character of idiomOne that also appears in idiomTwo; the
                // test submits it as the correct answer.
                val answer = question.idiomOne.first { it in question.idiomTwo }.toString()
                getApi().submitAnswer(hashMapOf("idiomGuessId" to question.id.toString(), "answer" to answer))
            }
        }
        val gold = openTab()

        main.findViewById<View>(R.id.iv_gold).performClick()
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得500金币", shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des))
        // The progress must read 5/5, and the gold label must show the new balance: 1200 before
        // makes it "1700".
        assertEquals(listOf("5/5", (gold + 500).toString()), listOf(shown(R.id.tv_progress), shown(R.id.tv_gold)))
        assertEquals(gold + 500, UserManager.getUserInfo(main).point)
    }

    @Test
    fun aFailedStatusRequestLetsTheEntryBeTappedAgain() {
        signIn()
        openTab()
        TestServers.withApiDown {
            main.findViewById<View>(R.id.iv_gold).performClick()
            // After the request fails, the entry must be clickable again and no loading dialog may
            // remain.
            waitFor { main.findViewById<View>(R.id.iv_gold).isClickable && LoadingDialogHolder.dialog == null }
        }
    }
}
