package com.jallenia.walke.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.csxh.health.R
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.pelsavel.android.me.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The lucky capsule tab: today's info from the server, then a draw. */
@RunWith(RobolectricTestRunner::class)
class LuckyCapsuleFragmentTest {
    @Before
    fun setUp() {
        signIn()
    }

    @Test
    fun startDrawsACapsuleOnTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == "扭蛋" }.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is LuckyCapsuleFragment } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<LuckyCapsuleFragment>().single()
        waitFor { fragment.capsuleInfo != null }
        assertEquals("开始", main.findViewById<TextView>(R.id.must_start_tv).text)

        main.findViewById<View>(R.id.must_start_any).performClick()
        waitFor { fragment.rewardsLiveData.value != null }
        assertTrue(fragment.rewardsLiveData.value!!.receivePoint > 0)
    }
}
