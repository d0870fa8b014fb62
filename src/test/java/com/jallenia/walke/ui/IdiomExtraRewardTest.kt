package com.jallenia.walke.ui

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.activity.UserManager
import app.dialog.LoadingDialogHolder
import com.csxh.health.R
import com.jallenia.apiserver.ApiServer
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.TestServers
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.startAds
import com.pelsavel.android.me.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The idiom tab's extra rewards, through their entry (the gold by the progress); waits with RaceOptionListener. */
@RunWith(RobolectricTestRunner::class)
class IdiomExtraRewardTest {
    private lateinit var main: MainActivity

    private fun openTab(): Int {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == "成语" }.performClick()
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().singleOrNull()?.detail != null && dialogWith(R.id.tv_sign_des) != null }
        return UserManager.getUserInfo(main).point
    }

    private fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    private fun shown(id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun fiveRightAnswersEarnTheFirstExtraRewardAfterAVideo() {
        signIn()
        startAds(TestServers.ads)
        runBlocking {
            repeat(5) {
                val question = getApi().idiomGuessDetail(hashMapOf()).data
                val answer = question.idiomOne.first { it in question.idiomTwo }.toString()
                getApi().submitAnswer(hashMapOf("idiomGuessId" to question.id.toString(), "answer" to answer))
            }
        }
        val gold = openTab()

        main.findViewById<View>(R.id.iv_gold).performClick()
        waitFor(30_000) { dialogWith(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得500金币", dialogWith(R.id.tv_gift_des)!!.findViewById<TextView>(R.id.tv_gift_des).text.toString())
        assertEquals(listOf("5/5", (gold + 500).toString()), listOf(shown(R.id.tv_progress), shown(R.id.tv_gold)))
        assertEquals(gold + 500, UserManager.getUserInfo(main).point)
    }

    @Test
    fun aFailedStatusRequestLetsTheEntryBeTappedAgain() {
        signIn()
        openTab()
        val port = TestServers.api.port
        TestServers.api.stop()
        try {
            main.findViewById<View>(R.id.iv_gold).performClick()
            waitFor { main.findViewById<View>(R.id.iv_gold).isClickable && LoadingDialogHolder.dialog == null }
        } finally {
            ApiServer(port, log = { TestServers.apiLog += it }).start() // for the tests after this one
        }
    }
}
