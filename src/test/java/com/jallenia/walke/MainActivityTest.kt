package com.jallenia.walke

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.csxh.health.R
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen on its own, in the app (App sets up Koin, the ad layer and its stores). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun theTabBarShowsOneTabPerPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pages = main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount
        assertEquals(pages, main.findViewById<LinearLayout>(R.id.ll_tab).childCount)
        assertEquals(0, main.mDataBinding.viewPager.currentItem)
    }
}
