package com.jallenia.walke

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.csxh.health.R
import com.jallenia.walke.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen on its own (a plain Application and only its view model in Koin). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTabBarShowsOneTabPerPage() {
        stopKoin() // another test's Koin may still be up in this JVM
        startKoin { modules(module { viewModel { TabSwitchInsertAdViewModel() } }) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pages = main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount
        assertEquals(pages, main.findViewById<LinearLayout>(R.id.ll_tab).childCount)
        assertEquals(0, main.mDataBinding.viewPager.currentItem)
    }
}
