/*
 * Checks the lucky capsule tab: a first free draw, later draws gated by a video with their double,
 * and the end of the day's capsules after eight. openTab uses the shared tab helper and stores the
 * activity for view lookups. It also marks the window visible so the Lottie animation runs, then
 * waits for capsuleInfo. result returns the showing dialog that holds must_point_tv, ignoring one
 * passed in, so that successive result dialogs can be told apart.
 */
package com.jallenia.walke.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.gold
import com.jallenia.walke.openTab
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.serveLoopPlay
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The lucky capsule tab, reached through the tab bar: a draw, its result dialog and its double. */
@RunWith(RobolectricTestRunner::class)
class LuckyCapsuleFragmentTest {
    companion object {
        /** The ad SDK's stand-in ads, which end by themselves, for every ad (the app reads this at its start). */
        @BeforeClass
        @JvmStatic
        fun ads() {
            serveLoopPlay()
        }
    }

    private lateinit var main: MainActivity

    private fun openTab(): LuckyCapsuleFragment {
        val (main, fragment) = openTab<LuckyCapsuleFragment>("扭蛋")
        this.main = main
        // Robolectric's window manager leaves the window hidden, where Lottie does not play: shown, as on a phone.
        ReflectionHelpers.callInstanceMethod<Unit>(main.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // capsuleInfo must be loaded before any start tap.
        waitFor { fragment.capsuleInfo != null }
        return fragment
    }

    /** The showing result dialog, after the one given (if any) has closed. */
    private fun result(after: Dialog? = null): Dialog {
        // The wait skips the dialog passed as after, so it ends only when another result dialog
        // shows, and last then returns the newest showing one.
        waitFor(20_000) { ShadowDialog.getShownDialogs().any { it !== after && it.isShowing && it.findViewById<View>(R.id.must_point_tv) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.must_point_tv) != null }
    }

    @Test
    fun aStartShowsTheDrawAndAddsTheGold() {
        signIn()
        val fragment = openTab()
        val before = gold()
        assertEquals("开始", main.findViewById<TextView>(R.id.must_start_tv).text)

        main.findViewById<View>(R.id.must_start_any).performClick()
        val dialog = result()
        // rewardsLiveData holds the latest draw, and the dialog must show its drawValue and
        // receivePoint.
        val drawn = fragment.rewardsLiveData.value!!
        assertEquals(drawn.drawValue.toString(), dialog.text(R.id.must_num_tv))
        assertEquals(drawn.receivePoint.toString(), dialog.text(R.id.must_point_tv))
        assertEquals(before + drawn.receivePoint, gold())
        // The start button stays enabled after a draw, and its label turns to the video prompt.
        assertTrue(main.findViewById<View>(R.id.must_start_any).isEnabled)
        waitFor { main.findViewById<TextView>(R.id.must_start_tv).text == "看视频再玩一次" }
    }

    @Test
    fun afterAVideoTheNextCapsuleIsDrawnAndTheDoubleGivesItsGoldAgain() {
        signIn()
        val fragment = openTab()
        main.findViewById<View>(R.id.must_start_any).performClick()
        result().findViewById<View>(R.id.must_close_any).performClick()
        waitFor { main.findViewById<TextView>(R.id.must_start_tv).text == "看视频再玩一次" }

        val before = gold()
        main.findViewById<View>(R.id.must_start_any).performClick()
        val second = result()
        val drawn = fragment.rewardsLiveData.value!!
        assertEquals(before + drawn.receivePoint, gold())
        // drawValue gains one entry per capsule, so two draws give size 2.
        waitFor { fragment.capsuleInfo!!.drawValue.size == 2 }

        second.findViewById<View>(R.id.must_double_any).performClick()
        val doubled = result(second)
        // The doubled dialog shows the same receivePoint, and the balance gains it a second time.
        assertEquals(drawn.receivePoint.toString(), doubled.text(R.id.must_point_tv))
        assertEquals(before + 2 * drawn.receivePoint, gold())
    }

    @Test
    fun afterTheEighthCapsuleOkOnlyClosesAndTomorrowDoesNothing() {
        signIn()
        // As a VIP the videos are skipped, so eight draws run without ads. isVip is set on AdSdk,
        // not on this test, hence the reset in finally.
        AdSdk.isVip = true
        try {
            val fragment = openTab()
            main.findViewById<View>(R.id.must_start_any).performClick()
            var dialog = result()
            // The first draw plus seven ok taps, each opening the next result, make eight
            // capsules.
            repeat(7) {
                dialog.findViewById<View>(R.id.must_ok_any).performClick()
                dialog = result(dialog)
            }
            // On the eighth capsule the ok button carries the closing label and only dismisses the
            // dialog.
            assertEquals("开心收下", dialog.text(R.id.must_ok_tv))
            dialog.findViewById<View>(R.id.must_ok_any).performClick()
            assertTrue(!dialog.isShowing)
            waitFor { main.findViewById<TextView>(R.id.must_start_tv).text == "明天继续" }

            val open = ShadowDialog.getShownDialogs().filter { it.isShowing } // the home's, under the tab
            main.findViewById<View>(R.id.must_start_any).performClick()
            // runCatching swallows waitFor's timeout here, because the wait is expected to fail
            // after giving any new dialog 2 s to appear.
            runCatching { waitFor(2000) { ShadowDialog.getShownDialogs().any { it.isShowing && it !in open } } }
            assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it !in open })
            // A tap after the last capsule adds no draw, so the count stays at eight.
            assertEquals(8, fragment.capsuleInfo!!.drawValue.size)
        } finally {
            AdSdk.isVip = false
        }
    }
}
