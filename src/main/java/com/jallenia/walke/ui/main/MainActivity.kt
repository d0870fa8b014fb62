package com.jallenia.walke.ui.main

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.TabSwitchInsertAdViewModel
import com.jallenia.walke.databinding.ActivityMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: the tab pages above the tab bar. A tab shows once its fragment is in the app.
 * The first switch to a tab while the app is in front shows an interstitial ad.
 */
class MainActivity : BaseActivity<TabSwitchInsertAdViewModel, ActivityMainBinding>() {

    private val tabSwitch: TabSwitchInsertAdViewModel by viewModel()

    private val tabs = listOf(
        "首页" to "MainFragment", "打卡" to "DorteViaFragment", "成语" to "IdiomFragment",
        "转盘" to "LuckFragment", "扭蛋" to "LuckyCapsuleFragment", "赚钱" to "EarnFragment",
        "我的" to "MyFragment"
    ).mapNotNull { (title, name) ->
        runCatching { title to Class.forName("com.jallenia.walke.ui.fragment.$name") }.getOrNull()
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) =
                tabs[position].second.getDeclaredConstructor().newInstance() as Fragment
        }
        tabs.forEachIndexed { index, (title, _) ->
            val tab = TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index) }
            }
            mDataBinding.llTab.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(tabSwitch.currentTabIndex)
    }

    override fun initDataObserver() {
    }

    /** Shows the tab of this fragment class, if the app has it (the home's tiles open tabs this way). */
    fun selectTab(fragment: Class<*>) {
        tabs.indexOfFirst { it.second == fragment }.takeIf { it >= 0 }?.let(::selectTab)
    }

    private fun selectTab(index: Int) {
        if (index != tabSwitch.currentTabIndex && !tabSwitch.shownTabs[index]) {
            tabSwitch.shownTabs.put(index, true)
            showFullScreenAd()
        }
        tabSwitch.currentTabIndex = index
        mDataBinding.viewPager.setCurrentItem(index, false)
        mDataBinding.llTab.children.forEachIndexed { i, tab ->
            (tab as TextView).setTextColor(ContextCompat.getColor(this, if (i == index) R.color.ff7f1b else R.color.c999999))
        }
    }
}
