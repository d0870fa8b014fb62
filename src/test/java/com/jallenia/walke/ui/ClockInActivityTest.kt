package com.jallenia.walke.ui

import android.widget.TextView
import app.activity.UserManager
import app.dialog.LoadingDialogHolder
import com.csxh.health.R
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.activity.ClockInActivity
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Daily clock-in: today's details from the server, and its coins once clocked in. */
@RunWith(RobolectricTestRunner::class)
class ClockInActivityTest {
    private fun open() = Robolectric.buildActivity(ClockInActivity::class.java).setup().get()

    private fun text(screen: ClockInActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun clockingInPaysTodaysCoins() {
        signIn()
        val screen = open()
        waitFor { screen.detail != null }
        assertEquals("立即打卡", text(screen, R.id.tv_button))
        assertEquals("+100金币", text(screen, R.id.tv_point))
        ClockInActivity.completeClockIn(screen) // what the button runs (MultiActionListener 3)
        waitFor { screen.detail?.status == 1 }
        assertEquals("今日已打卡", text(screen, R.id.tv_today_status))
        assertEquals("已连续打卡1天", text(screen, R.id.tv_today_days))
        assertEquals(100, UserManager.getUserInfo(RuntimeEnvironment.getApplication()).point)
        assertEquals(true, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_gift_des).text.contains("100"))
    }

    @Test
    fun aRefusedInfoRequestShowsTheServersMessageAndClosesTheLoadingDialog() {
        val screen = open() // nobody signed in: the server refuses
        val loading = LoadingDialogHolder.dialog!!
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(false, loading.isShowing)
        assertNull(LoadingDialogHolder.dialog)
        assertNull(screen.detail)
    }
}
