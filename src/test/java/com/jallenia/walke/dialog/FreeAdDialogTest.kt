/*
 * Shows FreeAdDialog over a FeedBackActivity, then has WeChat's pay answer reach
 * WXPayEntryActivity through weChatAnswers. It checks the toast, AdSdk's VIP flag, the stored
 * "isVip" preference and how many VipChangedEvent posts a Received subscriber counts. The first
 * test sends a cancel and then a success to the same dialog, in that order. The second recreates
 * the host before paying, so a count of one shows that only one dialog instance reacted.
 */
package com.jallenia.walke.dialog

import android.os.Looper
import app.dialog.PreferenceStore
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.weChatAnswers
import com.pelsavel.android.me.core.AdSdk
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import event.VipChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The ad-free dialog waits for WeChat's pay answer: a cancelled pay changes nothing, a paid one makes the user VIP. */
@RunWith(RobolectricTestRunner::class)
class FreeAdDialogTest {
    /**
     * An EventBus subscriber that counts VipChangedEvent posts. Each test registers it after the
     * dialog is shown, so it counts only posts caused by the pay answers.
     */
    class Received {
        var vipChanges = 0

        @Subscribe
        fun on(event: VipChangedEvent) {
            vipChanges++
        }
    }

    /**
     * Sends a PayResp with errCode to WXPayEntryActivity, as WeChat would. It then idles the main
     * looper so the work posted by the entry screen and the dialog (toast, event, dismissal) has
     * run before the caller asserts.
     */
    private fun pay(errCode: Int) {
        weChatAnswers(PayResp().also { it.errCode = errCode }, "WXPayEntryActivity")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPaidOrderMakesTheUserVipAndClosesTheDialog() {
        val host = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val dialog = FreeAdDialog()
        dialog.show(host.supportFragmentManager, "free_ad")
        shadowOf(Looper.getMainLooper()).idle()
        val received = Received().also { EventBus.getDefault().register(it) }

        // The cancel must leave everything as TestApp set it (isVip false, dialog showing), so the
        // same dialog is still there to receive the success that follows.
        pay(BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast())
        assertFalse(AdSdk.isVip)
        assertTrue(dialog.dialog!!.isShowing)

        pay(BaseResp.ErrCode.ERR_OK)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(AdSdk.isVip)
        // The VIP state must be persisted under "isVip", not only held in AdSdk's memory.
        assertEquals(true, PreferenceStore.get("isVip", false))
        assertEquals(1, received.vipChanges)
        assertFalse(dialog.isAdded)
        assertFalse(AdSdk.showAd())
    }

    /** Turned while it waits, the screen's restored dialog alone takes the paid order. */
    @Test
    fun afterTheScreenTurnsAPaidOrderIsAnnouncedOnce() {
        val controller = Robolectric.buildActivity(FeedBackActivity::class.java).setup()
        FreeAdDialog().show(controller.get().supportFragmentManager, "free_ad")
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating destroys the host and restores the dialog from saved state. The subscriber is
        // registered only after this, so it counts posts from the pay alone.
        controller.recreate()
        val received = Received().also { EventBus.getDefault().register(it) }

        pay(BaseResp.ErrCode.ERR_OK)
        // Two live instances would make this 2.
        assertEquals(1, received.vipChanges)
    }
}
