/*
 * Shows wallpaper categories fetched from the server as tabs, with a ViewPager2 page per category
 * that hosts a WallpaperVideoFragment for that category's id. Each onResume calls loadTabText. If
 * the category list is already filled, it only rebuilds the tabs when the TabLayout is empty.
 * Otherwise it fetches the list on the IO dispatcher, then on Main it appends the records, adds
 * tabs, attaches the adapter and hides the empty view. Failed requests or non-200 codes show the
 * empty view instead. Tabs and pager are kept in step by one listener in each direction.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.net.Records
import com.ralterix.android.tools.widget.net.getApiWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

class WallpaperFragment: BaseLazyFragment<BaseViewModel<*>>(){
    /**
     * Category records, kept across resumes once fetched; the adapter's page count is its size and
     * tab index equals list index.
     */
    private val tabTitleItemList = ArrayList<Records>()
    /**
     * Stays -1 when no type argument is supplied.
     */
    private var typeFragment = -1
    var isBlac = 0
    private var isBlack = 0

    companion object{
        @JvmStatic
        fun newInstance(type:Int, isBlac:Int = 0): WallpaperFragment {
            val fragment = WallpaperFragment()
            val args = Bundle()
            args.putInt(TYPE_KEY,type)
            args.putInt(IS_BALCK,isBlac)
            fragment.arguments = args
            return fragment
        }

        const val TYPE_KEY = "TYPE_KEY"
        const val IS_BALCK = "IS_BALCK"
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_toolbar_view_pager

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)//解决状态栏和布局重叠问题
            .statusBarView(view?.findViewById(R.id.state_top))
            .init()
        if (arguments != null){
            typeFragment = requireArguments().getInt(TYPE_KEY,-1)
            isBlack = requireArguments().getInt(IS_BALCK, 0)
        }
    }

    /**
     * One page per category record; each page gets the record's id plus the fixed values false and
     * 2.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@WallpaperFragment) {

        override fun getItemCount(): Int {
            return tabTitleItemList.size
        }

        override fun createFragment(position: Int): Fragment {
            return WallpaperVideoFragment.newInstance(
                tabTitleItemList[position].id,
                false,
                2
            )
        }
    }


    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
    }


    /**
     * Called on every resume, so a non-empty list skips the network and only refills tabs.
     */
    private fun loadTabText() {

        // 数据不为空  不掉用网络接口
        if (tabTitleItemList.size != 0){
            val tabLayout = view?.findViewById<TabLayout>(R.id.toolbar)
            // Tabs are rebuilt only when the TabLayout has none, so repeated resumes add neither
            // duplicate tabs nor extra listeners.
            if (tabLayout != null && tabLayout.tabCount == 0) {
                tabTitleItemList.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.name)) }
                initViewPager2AndTabLayout()
                nullDataView(false)
            }
            return
        }

        launch(Dispatchers.IO) {
            // runCatching turns any exception thrown by the call into a failure result handled
            // below.
            val request = kotlin.runCatching {
                val apiService = getApiWallpaper()
                apiService.getWallpaperClassList(HashMap())
            }
            request.onSuccess {
                withContext(Dispatchers.Main) {
                    // Only code 200 counts as success; records are appended in server order, which
                    // keeps tab positions aligned with adapter positions.
                    if (it.code == 200){
                        it.data.records.forEach {
                            tabTitleItemList.add(Records(it.id,it.name,it.url,it.wallpaperClassId))
                            view?.findViewById<TabLayout>(R.id.toolbar)?.newTab()?.setText(it.name)?.let { it1 ->
                                view?.findViewById<TabLayout>(R.id.toolbar)
                                    ?.addTab(it1)
                            }
                        }
                        initViewPager2AndTabLayout()
                        nullDataView(false)
                    }else{
                        // A non-empty server message is shown as is, otherwise a generic text with
                        // the code; both cases show the empty view.
                        if (!TextUtils.isEmpty(it.msg)){
                            ToastUtil.show(it.msg)
                            nullDataView(true)
                        }else{
                            ToastUtil.show("请求服务失败！${it.code}")
                            nullDataView(true)
                        }
                    }
                }
            }
            // No toast here; the empty view itself shows the network image when the device is
            // offline.
            request.onFailure {
                withContext(Dispatchers.Main) {
                    nullDataView(true)
                }
            }
        }
    }

    private fun initViewPager2AndTabLayout(){
        view?.findViewById<ViewPager2>(R.id.vp2)?.adapter = ViewPager2Adapter()
        view?.findViewById<ViewPager2>(R.id.vp2)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            // Swiping the pager selects the tab at the same index.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                view?.findViewById<TabLayout>(R.id.toolbar)?.let {
                    it.selectTab(view?.findViewById<TabLayout>(R.id.toolbar)?.getTabAt(position),true)
                }
            }
        })

        view?.findViewById<TabLayout>(R.id.toolbar)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Tapping a tab moves the pager to that tab's position; when the pager caused the
            // selection, that is the page it already shows.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                view?.findViewById<ViewPager2>(R.id.vp2)?.setCurrentItem(
                    view?.findViewById<TabLayout>(R.id.toolbar)?.selectedTabPosition!!)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    /**
     * true shows the empty overlay with content picked by connectivity; false hides it.
     */
    private fun nullDataView(nullData: Boolean) {
        if (nullData) {
            // Visibility is written only when it differs from the target state.
            if (view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility != View.VISIBLE) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility = View.VISIBLE
            }
            // Connectivity picks between the no-data content and the network-error content.
            if (NetworkUtil.isConnected()) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(R.mipmap.ic_null_data)
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.findViewById<TextView>(R.id.tv_null_data)?.text =
                    view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context?.getText(R.string.null_data_txt)
            } else {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.findViewById<TextView>(R.id.tv_null_data)?.text =
                    view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context?.getText(R.string.null_data_network)
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(R.mipmap.icon_error_network)
            }
        } else {
            if (view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility != View.GONE) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility = View.GONE
            }
        }
    }

    override fun manualClick() {
    }

    override fun appFromBackground() {
    }

    /**
     * Loading runs on every resume, but it refetches only while the category list is still empty.
     */
    override fun onResume() {
        super.onResume()
        loadTabText()
    }

}
