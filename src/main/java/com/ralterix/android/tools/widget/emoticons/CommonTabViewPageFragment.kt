/*
 * Shows one category of images as a paged grid, with pull-to-refresh and load-more driven by a
 * SmartRefreshLayout. The refresh and load-more callbacks pass the category id to the view model
 * and keep the layout, and the list LiveData observer then fills the adapter, toggles the empty
 * placeholder and ends the running spinner. The first visible load calls autoRefresh, which enters
 * the same refresh path. Tapping an item opens a full-screen browser over every loaded item,
 * starting at the tapped one.
 */
package com.ralterix.android.tools.widget.emoticons

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.widget.MySmartRecyclerView
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperModel
import com.ralterix.android.tools.widget.zodiac.NewGridDividerItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CommonTabViewPageFragment : BaseLazyFragment<CommonTabViewPageFragmentViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val CLASS_ID = "classId"
        const val SPAN_COUNT = "spanCount"
        const val WX_SHARE = "wxShare"

        /**
         * Packs the category id, column count and share flag into the arguments that initView
         * reads back; columns default to two and sharing to off when omitted.
         */
        @JvmStatic
        fun newInstance(
            classId: Int,
            columns: Int = 2,
            isWxShare: Boolean = false
        ): CommonTabViewPageFragment {
            return CommonTabViewPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(CLASS_ID, classId)
                    putInt(SPAN_COUNT, columns)
                    putBoolean(WX_SHARE, isWxShare)
                }
            }
        }
    }

    private var staticWallpaperAdapter: CommonTabViewPageAdapter? = null
    private var spanCount: Int = 0
    /**
     * Set by each refresh or load-more callback so the observer can finish that layout's animation
     * once data arrives.
     */
    var refreshLayout: RefreshLayout? = null
    private var classId: Int = 0
    private var wxShare = false
    override fun getLayoutId(): Int = R.layout.fragment_common_tab_viewpage

    override fun initView() {
        // Without an arguments bundle the fragment falls back to category 0, two columns and no
        // sharing.
        classId = arguments?.getInt(CLASS_ID) ?: 0
        spanCount = arguments?.getInt(SPAN_COUNT) ?: 2
        wxShare = arguments?.getBoolean(WX_SHARE) ?: false
        view?.findViewById<MySmartRecyclerView>(R.id.fragment_video_recycler)?.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            // The divider gets the same column count as the layout manager, with 10 dp spacing in
            // both directions.
            addItemDecoration(
                NewGridDividerItemDecoration(spanCount, 10.dp, 10.dp)
            )
            staticWallpaperAdapter = CommonTabViewPageAdapter()
            adapter = staticWallpaperAdapter
        }
        staticWallpaperAdapter?.setOnItemClickListener { adapter, _, position ->

            staticWallpaperAdapter!!.data.let {
                // Builds parallel url and id arrays from every loaded item, so index i in both
                // matches adapter position i and the clicked position picks the starting page;
                // each item must be a BaseWallpaperModel or the cast throws.
                val urls = Array(it.size) { i ->
                    (it[i] as BaseWallpaperModel).url
                }
                val ids = Array(it.size) { i ->
                    (it[i] as BaseWallpaperModel).id
                }
                HeadImageBrowseActivity.gotoHeadBrowseActivity(
                    requireActivity(),
                    urls,
                    ids,
                    position, isOneAd = false,
                    wxShare = wxShare
                )
            }

        }
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.apply {
            setEnableLoadMore(true)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.apply {
            setOnRefreshListener(this@CommonTabViewPageFragment)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.apply {
            setOnLoadMoreListener(this@CommonTabViewPageFragment)
        }
    }

    override fun initDataObserver() {
        mViewModel.listLiveData.observe(this) {
            // An empty list only reveals the placeholder; a non-empty one hides it and hands the
            // whole accumulated list to the adapter, which also redraws pages the view model
            // appended in place.
            if (it.isEmpty()) {
                view?.findViewById<View>(R.id.fragment_video_null_data)?.visibility =
                    View.VISIBLE
            } else {
                view?.findViewById<View>(R.id.fragment_video_null_data)?.visibility =
                    View.GONE
                staticWallpaperAdapter?.setList(it)
            }
            // Both finish calls run on every emission, so whichever of refresh or load-more
            // started the request is stopped without tracking which one it was.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }
    }

    override fun lazyLoadData() {
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)
            ?.autoRefresh() // 自动刷新。。。。。
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.onRefresh(classId)
        this.refreshLayout = refreshLayout
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore(classId)
        this.refreshLayout = refreshLayout
    }

    override fun manualClick() {
    }

    override fun appFromBackground() {
    }
}
