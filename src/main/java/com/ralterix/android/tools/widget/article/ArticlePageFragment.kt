/*
 * Shows articles of one type as a vertical list that grows page by page. The first page loads when
 * the view is set up, and each later page loads when the footer triggers load-more. Each load
 * requests pageIndex on the IO dispatcher, then switches to the main thread to close the footer,
 * append the items and advance the page.
 */
package com.ralterix.android.tools.widget.article

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticlePageFragment : BaseFragment<BaseViewModel<*>>() {

    private val type: String by lazy { arguments?.getString(KEY_TYPE) ?: "" }
    /**
     * Next page to request, starting at 1; it goes up by one only after an answer with code 200.
     */
    var pageIndex = 1
    private var pageSize = 10

    lateinit var smartRefreshTop: SmartRefreshLayout
    private lateinit var rvArticleList: RecyclerView

    internal val adapter by lazy {
        ArticleListAdapter(requireContext(), arrayListOf(), this)
    }

    companion object {
        private const val KEY_TYPE = "type"
        /**
         * The type travels in the arguments bundle, so Android keeps it when it recreates the
         * fragment.
         */
        fun getInstance(type: String): ArticlePageFragment {
            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            val fragment = ArticlePageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        smartRefreshTop = requireView().findViewById(R.id.must_smart_refresh_srl)
        rvArticleList = requireView().findViewById(R.id.must_article_list_rv)

        // Only load-more is enabled; pull-to-refresh stays off, so this code only ever appends to
        // the list.
        smartRefreshTop.setEnableRefresh(false)
        smartRefreshTop.setRefreshFooter(ClassicsFooter(requireContext()))
        smartRefreshTop.setEnableLoadMore(true)

        // 触发时加载下一页
        smartRefreshTop.setOnLoadMoreListener { loadArticleData() }

        rvArticleList.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvArticleList.adapter = adapter
        // Loads the first page; later pages come from the load-more listener.
        loadArticleData()
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_artile_page
    }

    private fun loadArticleData() {
        launch(Dispatchers.IO) {
            val map =  hashMapOf<String,String>()
            map["type"] = type
            map["page"] = pageIndex.toString()
            map["size"] = pageSize.toString()
            // 使用 runCatching 捕获 API 异常
            val resp = runCatching {
                getApiLib().getArticleData(map)
            }.getOrNull() ?: run {  // 如果发生异常，跳过更新
                // Marks the footer as failed so the user can try again, and leaves pageIndex
                // unchanged so the same page is requested.
                withContext(Dispatchers.Main) { smartRefreshTop.finishLoadMore(false) }
                return@launch
            }

            // 切换到主线程进行 UI 更新
            withContext(Dispatchers.Main) {
                // 处理数据刷新
                smartRefreshTop.finishLoadMore()
                // A failed answer carries no list: the same page is asked for next time.
                if (resp.code != 200) return@withContext

                pageIndex = pageIndex.inc()

                // 更新数据列表
                with(adapter.list) {
                    // New items go after the existing ones, and the whole list is redrawn rather
                    // than only the inserted range.
                    addAll(resp.data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
