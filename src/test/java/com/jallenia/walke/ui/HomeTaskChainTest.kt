/*
 * Follows the dialogs MainActivity's home tab shows a signed-in user, in order: the sign dialog,
 * the red packet, the double-mode notice, then the request for activity recognition. openHome
 * clears Robolectric's dialog record and builds a new activity. The shown helpers return the
 * newest showing dialog that matches one of its views or texts, so each step waits for the next
 * dialog before acting. Tests walk the chain step by step, pay doubles after videos, reopen the
 * home to see what a second visit skips, and change the channel to close the notice without an ad.
 */
package com.jallenia.walke.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app.activity.UserManager
import app.dialog.AppConfig
import com.csxh.health.R
import com.jallenia.walke.setChannel
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home's task chain, through MainActivity's home tab: sign-in, red packet, double-mode notice, permission. */
@RunWith(RobolectricTestRunner::class)
class HomeTaskChainTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    private lateinit var main: MainActivity

    /** Opens the home tab of a new MainActivity; the dialogs of the last one are forgotten. */
    private fun openHome() {
        // Clearing the dialog record keeps dialogs left by an earlier activity from matching the
        // helpers below.
        ShadowDialog.reset()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }


    /**
     * Returns the newest dialog that is showing and passes the test. Dismissed dialogs are skipped
     * even if they match.
     */
    private fun shown(test: (Dialog) -> Boolean): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && test(it) }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id)?.text?.toString()

    private fun signDialog() = shown { it.findViewById<View>(R.id.tv_sign_des) != null }

    /**
     * A packet is matched by its visible open button, so a packet that has already been opened no
     * longer counts as one.
     */
    private fun redPacket() = shown { it.findViewById<View>(R.id.iv_open_red)?.visibility == View.VISIBLE }

    /**
     * After opening, the packet is matched by the amount it shows.
     */
    private fun redPacketShowing(money: String) = shown { it.findViewById<View>(R.id.iv_open_red) != null && text(it, R.id.tv_money) == money }

    private fun notice() = shown { text(it, R.id.tv_button) == "点击开启双倍" }

    /**
     * True only if the last permission request included ACTIVITY_RECOGNITION. With no request at
     * all, the null-safe chain gives false.
     */
    private fun permissionAsked() =
        shadowOf(main).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACTIVITY_RECOGNITION) == true

    private fun click(dialog: Dialog?, id: Int) = dialog!!.findViewById<View>(id).performClick()

    private fun point() = UserManager.getUserInfo(main).point

    /** A new user opens the home: the day's sign dialog shows. */
    private fun newUserAtHome() {
        signIn()
        openHome()
        waitFor { signDialog() != null }
    }

    private fun closeSignIn() {
        click(signDialog(), R.id.iv_close)
        waitFor { redPacket() != null }
    }

    private fun closeRedPacket() {
        click(redPacket(), R.id.iv_close)
        waitFor { notice() != null }
    }

    @Test
    fun aNewUserMeetsTheSignInTheRedPacketTheNoticeAndThePermissionInTurnAndADenialEndsTheChain() {
        newUserAtHome()
        // Each step must be absent until the step before it is closed.
        assertNull(redPacket())
        closeSignIn()
        assertNull(notice())
        closeRedPacket()
        assertFalse(permissionAsked())
        click(notice(), R.id.iv_close)
        waitFor(30_000) { permissionAsked() }
        // The dialog that is newest when the permission is asked is taken as the tips dialog shown
        // with the request.
        val tips = ShadowDialog.getLatestDialog()

        val request = shadowOf(main).lastRequestedPermission
        // The denial is delivered through the activity's own callback, and it must close the tips
        // dialog, ending the chain.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { !tips.isShowing }
    }

    @Test
    fun theRedPacketsDoublePaysAfterTheVideoAndAClaimedRedPacketStaysClosed() {
        newUserAtHome()
        closeSignIn()
        val before = point()
        click(redPacket(), R.id.iv_open_red)
        waitFor(30_000) { redPacketShowing("5.88") != null }
        // The packet's payout is derived from the point change, not from the 5.88 shown on screen.
        val claimed = point() - before
        assertEquals("观看视频 再领5.88元现金", text(redPacketShowing("5.88")!!, R.id.tv_button))

        click(redPacketShowing("5.88"), R.id.tv_button)
        // After the video the packet shows 11.76, twice 5.88, and the points rise by a second
        // equal payout.
        waitFor(30_000) { redPacketShowing("11.76") != null }
        assertEquals(before + 2 * claimed, point())
        click(redPacketShowing("11.76"), R.id.tv_button)
        waitFor { notice() != null }

        // The next home offers the sign's double again (the server refuses a second sign), then the notice.
        openHome()
        waitFor { signDialog() != null }
        click(signDialog(), R.id.iv_close)
        waitFor { notice() != null }
        // A red packet that has been claimed is not offered on the next home.
        assertNull(redPacket())
    }

    @Test
    fun acceptingTheNoticeStartsDoubleModeAndMovesOn() {
        newUserAtHome()
        closeSignIn()
        closeRedPacket()
        click(notice(), R.id.tv_button)
        waitFor(30_000) { ShadowToast.getTextOfLatestToast() == "双倍开启成功" }
        // The user's stored info must record double mode as started, with startDoublePoint set to
        // 1.
        assertEquals(1, UserManager.getUserInfo(main).startDoublePoint)
        assertNull(notice())
        waitFor(30_000) { permissionAsked() }
    }

    @Test
    fun theSignInsDoublePaysAfterTheVideoAndASignedUserGoesStraightToTheRedPacket() {
        val before = signIn().point
        openHome()
        waitFor { signDialog() != null }
        // The sign's reward is the point change since signIn, taken while the dialog is showing.
        val signed = point() - before
        click(signDialog(), R.id.fl_top_button)
        waitFor(30_000) { shown { it.findViewById<View>(R.id.tv_gift_des) != null } != null }
        assertEquals(before + 2 * signed, point())
        click(shown { it.findViewById<View>(R.id.tv_gift_des) != null }, R.id.iv_close)
        waitFor { redPacket() != null }

        // After the double, a new home skips the sign dialog and opens with the red packet.
        openHome()
        waitFor { redPacket() != null }
        assertNull(signDialog())
    }

    @Test
    fun aRefusedSignShowsTheLastSignOrMovesOn() {
        newUserAtHome()
        val days = text(signDialog()!!, R.id.tv_sign_des)
        closeSignIn()

        // The server refuses a second sign the same day: the last sign's days and points show.
        openHome()
        waitFor { signDialog() != null }
        assertEquals(days, text(signDialog()!!, R.id.tv_sign_des))
        closeSignIn()

        // With nothing kept, the chain moves on to the red packet.
        listOf("sign:continueDays", "sign:rewardPoints").forEach {
            main.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit()
        }
        openHome()
        waitFor { redPacket() != null }
        assertNull(signDialog())
    }

    @Test
    fun channel005ClosesTheNoticeWithoutTheAd() {
        setChannel("005")
        // try/finally puts channel 001 back even when the test fails, so later tests keep the
        // default channel.
        try {
            newUserAtHome()
            closeSignIn()
            closeRedPacket()
            // no video: the permission is asked at once
            click(notice(), R.id.iv_close)
            waitFor { permissionAsked() }
        } finally {
            setChannel("001")
        }
    }
}
