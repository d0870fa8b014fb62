package com.jallenia.walke.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.csxh.health.R
import com.jallenia.base.data.bean.IdiomItemBean
import com.jallenia.walke.signIn
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import com.pelsavel.android.me.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The idiom tab: the question from the server, its shared character hidden and its options shown. */
@RunWith(RobolectricTestRunner::class)
class IdiomFragmentTest {
    @Before
    fun setUp() {
        signIn()
    }

    @Test
    fun theTabShowsTheServersQuestion() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_tab).children.first { (it as TextView).text == "成语" }.performClick()
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().singleOrNull()?.detail != null }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<IdiomFragment>().single()
        val detail = fragment.detail!!
        assertEquals(detail.option[0], main.findViewById<TextView>(R.id.tv_word_1).text.toString())
        val hidden = fragment.adapter!!.data.map { it as IdiomItemBean }.filter { !it.isShowWorld }
        assertEquals(2, hidden.size)
        assertEquals(hidden[0].world, hidden[1].world)
    }
}
