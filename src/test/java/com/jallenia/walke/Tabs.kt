package com.jallenia.walke

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.csxh.health.R
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.waitFor
import org.robolectric.Robolectric

/** Starts the main screen and taps the tab titled title in its tab bar; returns both once the tab's T is there. */
inline fun <reified T : Fragment> openTab(title: String): Pair<MainActivity, T> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == title }.performClick()
    waitFor { main.supportFragmentManager.fragments.any { it is T } }
    return main to main.supportFragmentManager.fragments.filterIsInstance<T>().single()
}
