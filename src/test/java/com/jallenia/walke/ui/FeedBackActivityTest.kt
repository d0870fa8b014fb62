/*
 * Builds FeedBackActivity and taps submit twice: text made only of spaces must leave the screen
 * open, while real text must finish it.
 */
package com.jallenia.walke.ui

import android.view.View
import android.widget.EditText
import com.csxh.health.R
import com.jallenia.walke.ui.activity.FeedBackActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Me tab's feedback screen: submitting closes it once something is written. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    @Test
    fun submitClosesTheScreenOnlyWithText() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Whitespace alone must count as nothing written.
        screen.findViewById<EditText>(R.id.et).setText("  ")
        screen.findViewById<View>(R.id.rl_submit).performClick()
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.et).setText("步数不准")
        screen.findViewById<View>(R.id.rl_submit).performClick()
        assertTrue(screen.isFinishing)
    }
}
