/*
 * Each page is an ArticlePageFragment made for one type key, chosen by page index. Only the page
 * on screen is resumed.
 */
package com.ralterix.android.tools.widget.article

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The five article pages, in the order of ArticleFragment's tabs. */
class ArticleViewPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val types = arrayOf("hunlian", "mingxing", "yunshi", "shiye", "qita")

    override fun getCount() = types.size

    override fun getItem(position: Int): Fragment = ArticlePageFragment.getInstance(types[position])
}
