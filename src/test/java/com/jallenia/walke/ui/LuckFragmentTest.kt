/*
 * Exercises the turntable tab of a freshly built MainActivity against the server, covering draws,
 * the cool-down between them and the sign-in shown when the tab opens. startMain builds the
 * activity, and most tests call signIn before openTab. readyToDraw then closes the sign-in dialog
 * and returns the gold balance that drawPrize results are compared with.
 * TestServers.api.turntableGap sets the cool-down in seconds. It lives outside the test instance,
 * so the test that lowers it restores 30 in finally.
 */
package com.jallenia.walke.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.UserManager
import app.dialog.LoadingDialogHolder
import com.csxh.health.R
import com.jallenia.walke.TestServers
import com.jallenia.walke.gold
import com.jallenia.walke.signIn
import com.jallenia.walke.tapTab
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.shownDialog
import com.ralterix.android.tools.redenvelope.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The turntable tab, reached through the tab bar: its draws, the cool-down and the day's sign-in. */
@RunWith(RobolectricTestRunner::class)
class LuckFragmentTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    private lateinit var main: MainActivity

    /**
     * The app opens on the home tab before anyone signs in, so that the day's sign-in is the
     * turntable tab's (the home's task chain signs a signed-in user in first).
     */
    @Before
    fun startMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openTab(): LuckFragment {
        main.tapTab("转盘")
        // any only needs the fragment attached, and single below then throws if more than one is
        // attached.
        waitFor { main.supportFragmentManager.fragments.any { it is LuckFragment } }
        return main.supportFragmentManager.fragments.filterIsInstance<LuckFragment>().single()
    }

    /** A signed-in user on the tab, the day's sign-in dialog closed; returns the gold then. */
    private fun readyToDraw(fragment: LuckFragment): Int {
        // Waiting for luckBean as well means the tab's info has loaded before the first draw.
        waitFor { shownDialog(R.id.tv_sign_des) != null && fragment.luckBean != null }
        // iv_close dismisses the dialog without the double's video, so the balance read next holds
        // the sign-in reward only.
        shownDialog(R.id.tv_sign_des)!!.findViewById<View>(R.id.iv_close).performClick()
        return gold()
    }

    /** Draws and waits for the prize dialog; returns what it tells. */
    private fun drawPrize(): String {
        main.findViewById<View>(R.id.luck_button).performClick()
        // 20 s covers the spin before the prize dialog opens.
        waitFor(20_000) { shownDialog(R.id.tv_gift_des) != null }
        return shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des)
    }

    @Test
    fun aDrawSpinsToTheServersPrizeShowsItAndAddsTheGold() {
        signIn()
        val fragment = openTab()
        val before = readyToDraw(fragment)
        // The day starts with 10 draws left.
        assertEquals("今日剩余10次", main.findViewById<TextView>(R.id.tv_surplus_des).text)

        val prize = drawPrize()
        // A gold prize yields its number, so a text matching the pattern with 30 gives 30, while
        // any other prize gives null.
        val gold = Regex("恭喜获得(\\d+)金币").find(prize)?.groupValues?.get(1)?.toInt()
        // The eight cells are listed in index order, so currentIndex, where the wheel stopped,
        // picks the cell the prize came from.
        val cell = main.findViewById<View>(listOf(R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3,
            R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7)[fragment.currentIndex])
        assertTrue(cell.isSelected)
        // The stopped cell's label must match the prize: the 手机碎片 label when gold is null,
        // otherwise the gold amount.
        assertEquals(if (gold == null) "手机碎片" else "${gold}金币", cell.findViewById<TextView>(R.id.tv_des_item).text)
        if (gold == null) assertEquals("恭喜获得1手机碎片", prize)
        // gold ?: 0 means a non-gold prize leaves the balance unchanged.
        assertEquals(before + (gold ?: 0), UserManager.getUserInfo(main).point)
        assertFalse(fragment.isRequesting)
    }

    @Test
    fun afterADrawTheCoolDownCountsDownAndEndsWithTheVideoIcon() {
        signIn()
        // A 3 s gap keeps the countdown short enough to be seen ending within waitFor.
        TestServers.api.turntableGap = 3
        try {
            readyToDraw(openTab())
            drawPrize()
            val left = main.findViewById<TextView>(R.id.tv_surplus_des)
            waitFor { left.text.endsWith("后可抽奖") }
            // With a 3 s gap the shown time can only run from 00:00 to 00:03.
            assertTrue(Regex("00:0[0-3] 后可抽奖").matches(left.text))
            // During the countdown the label has no left drawable. It returns when the count ends
            // and the remaining draws, now 9, show.
            assertNull(left.compoundDrawables[0])
            waitFor { left.text == "今日剩余9次" }
            assertNotNull(left.compoundDrawables[0])
        } finally {
            TestServers.api.turntableGap = 30
        }
    }

    @Test
    fun aTapWhileSpinningSendsNothingAndADrawInTheCoolDownToastsTheServersMessage() {
        signIn()
        val fragment = openTab()
        readyToDraw(fragment)
        // This first tap starts a spin, and drawPrize's own tap lands while it spins, so it must
        // send no request and no cool-down toast appears.
        main.findViewById<View>(R.id.luck_button).performClick()
        drawPrize()
        assertFalse(ShadowToast.getTextOfLatestToast().orEmpty().contains("后再抽"))

        // Once the request flag clears, a tap inside the 30 s cool-down is refused by the server
        // with a seconds-left toast.
        waitFor { !fragment.isRequesting }
        main.findViewById<View>(R.id.luck_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast().orEmpty().contains("后再抽") }
        assertTrue(Regex("请\\d+秒后再抽").matches(ShadowToast.getTextOfLatestToast()))
        assertFalse(fragment.isRequesting)
    }

    @Test
    fun showingTheTabSignsInAndItsDoubleFollowsAVideo() {
        val before = signIn().point
        openTab()
        waitFor { shownDialog(R.id.tv_sign_des) != null }
        // The balance rise since signIn is what the tab's sign-in paid, and it must be above zero.
        val signed = gold() - before
        assertTrue(signed > 0)
        shownDialog(R.id.tv_sign_des)!!.findViewById<View>(R.id.fl_top_button).performClick()
        waitFor(30_000) { shownDialog(R.id.tv_gift_des) != null }
        assertEquals("恭喜获得${signed}金币", shownDialog(R.id.tv_gift_des)!!.text(R.id.tv_gift_des))
        // The double pays the sign-in amount again, giving before + 2 * signed.
        assertEquals(before + 2 * signed, gold())
    }

    @Test
    fun aRefusedInfoRequestClosesTheLoadingDialog() {
        openTab()
        // There is no signIn in this test, so the tab's info request is refused. The loading
        // dialog is found by its content, whose first child is a TextView with the loading text,
        // and first throws if it never showed.
        val loading = ShadowDialog.getShownDialogs().first { (it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? TextView)?.text == "加载中" }
        // The holder clears its reference when the request ends, and the dialog found above must
        // also be dismissed.
        waitFor { LoadingDialogHolder.dialog == null }
        assertFalse(loading.isShowing)
    }
}
