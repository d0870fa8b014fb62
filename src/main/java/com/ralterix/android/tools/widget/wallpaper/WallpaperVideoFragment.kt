/*
 * Shows a paged grid of wallpapers, wallpaper groups or videos for one class id, with
 * pull-to-refresh and load-more from SmartRefreshLayout. newInstance writes classId, type and
 * isWallpaper into the arguments, and onCreate reads them back. loadView then uses them to choose
 * the grid width and the adapter, so onCreate must run before initView. lazyLoadData starts an
 * auto refresh that reaches onRefresh and then postData, which fetches a page on the IO dispatcher
 * and applies it on the main dispatcher to wallpaperRecords or the video adapter, while
 * nullDataView shows an empty or offline placeholder. requestSeq and pageIndex are shared across
 * these calls to drop stale responses and to count loaded pages.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LogUtil
import com.ralterix.android.tools.common.NetworkUtil
import com.ralterix.android.tools.common.PackageUtils
import com.ralterix.android.tools.common.ext.dp2px
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.net.VideoItemBean
import com.ralterix.android.tools.widget.net.WallpaperListModel
import com.ralterix.android.tools.widget.net.getApiWallpaper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 *  壁纸 主题壁纸 视频列表
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Video grid adapter, created by loadView only when isWallpaper is false; its click handler
     * filters the adapter's data down to VideoItemBean entries.
     */
    var adapter: VideoAdAdapter? = null
    /**
     * Adapter for wallpaper mode with type 2; it is fed VideoItemBean entries built from
     * wallpaperRecords, each carrying the record's index as its last argument.
     */
    private var adAdapter: WallpaperAdAdapter? = null
    private var isWallpaper = false
    /**
     * Adapter for wallpaper mode with type 3, built over wallpaperRecords; its click listener is
     * attached in loadView after the type switch.
     */
    var wallpaperAdapter: BaseWallpaperFragment.BaseWallpaperAdapter? = null

    //页面类型
    var type = 2

    /**
     * -1 is the starting value and the marker postData checks: while it is still -1 no request is
     * sent. onCreate replaces it from the arguments, and Bundle.getInt returns 0, not -1, when the
     * key is absent.
     */
    private var classId: Int? = -1//分类ID
    /**
     * Sent as pageSize with every request; it also matches the 20 placeholder items shown before
     * the first video page.
     */
    private val pageCount = 20
    /**
     * Highest page applied so far. onRefresh resets it to 1 and onLoadMore asks for pageIndex + 1;
     * it only grows when a load-more response with code 200 is applied, so a failed load-more asks
     * for the same page again next time.
     */
    var pageIndex = 1
    /**
     * Bumped by every postData call; each response compares the value it captured with this one
     * and is dropped when a newer request has started, e.g. a refresh made while a load-more is
     * still in flight.
     */
    private var requestSeq = 0

    /**
     * Wallpaper or group records in list order, shared by the adapters built in loadView, the
     * response handlers that clear or append them and the click handlers that build preview lists
     * from them.
     */
    var wallpaperRecords = mutableListOf<BaseWallpaperModel>()

    /**
     * Sets up the refresh layout and grid, then wires one of three setups: wallpaper type 2,
     * wallpaper type 3 or the video list. It reads type and isWallpaper, so it depends on onCreate
     * having read the arguments, and it runs from initView before any data arrives.
     */
    private fun loadView() {
        // Refresh and load-more are both enabled and both listeners point at this fragment, so
        // pulls reach onRefresh and onLoadMore.
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.run {
            setOnRefreshListener(this@WallpaperVideoFragment)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.run {
            setOnLoadMoreListener(this@WallpaperVideoFragment)
        }
        // Group lists (type 3) use three columns; every other type uses two.
        val spanCount = if (type == 3) 3 else 2

        val manager = GridLayoutManager(requireContext(), spanCount)

        view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.layoutManager = manager
        // 添加数据

        if (isWallpaper) {
            when (type) {
                2 -> {
                    val ids = mutableListOf<VideoItemBean>()
                    // indexOf returns the first equal record, so each item's position is its index
                    // in wallpaperRecords as long as records are distinct; it.id must be a numeric
                    // string here, since toInt throws otherwise.
                    wallpaperRecords.forEach { it ->
                        ids.add(
                            VideoItemBean(
                                "",
                                it.id.toInt(),
                                "",
                                it.url,
                                "",
                                "",
                                wallpaperRecords.indexOf(it)
                            )
                        )
                    }
                    //壁纸广告位
                    adAdapter = WallpaperAdAdapter(this)
                    // Each tap rebuilds the whole preview list from wallpaperRecords at tap time,
                    // so pages appended later are included.
                    adAdapter?.setOnItemClickListener(object : OnItemClickListener<VideoItemBean> {
                        override fun onItemClick(view: View, data: VideoItemBean, position: Int) {
                            val previewImageModels = ArrayList<PreviewImageModel>()
                            wallpaperRecords.forEach { it ->
                                previewImageModels.add(
                                    PreviewImageModel(
                                        it.id.toInt(), 2, it.url
                                    )
                                )
                            }
                            // The preview starts at the tapped wallpaper, whose place in
                            // wallpaperRecords the item keeps.
                            ImageViewPreviewActivity.toImageViewPreviewActivity(
                                requireActivity(),
                                previewImageModels,
                                true,
                                data.position,2,true
                            )
                        }

                    })
                    // Holds whatever wallpaperRecords contains when the view is built; later type
                    // 2 responses pass the full rebuilt list to addData again.
                    adAdapter?.addData(ids, true)
                    view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.adapter =
                        adAdapter
                    manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {

                            return if (null != adapter && adapter?.getItemViewType(position) == 1) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                    // View type 1 gets a pool size of 0, so its views are never kept for reuse and
                    // are created fresh each time they appear.
                    view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.recycledViewPool?.setMaxRecycledViews(
                        1,
                        0
                    )
                }
                // Type 3 uses the shared wallpaper adapter over wallpaperRecords, as groups.
                3 -> {
                    // The adapter is given wallpaperRecords, which the type 3 response handler
                    // changes before calling notifyDataSetChanged.
                    wallpaperAdapter = BaseWallpaperFragment.BaseWallpaperAdapter(
                        wallpaperRecords,
                        3,
                        true,
                        mActivity = requireActivity()
                    )

                    view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.adapter =
                        wallpaperAdapter
                }

            }

            // The safe call attaches the listener only when wallpaperAdapter exists; the tapped
            // position is passed unchanged as the preview's start index, and previewImageModels
            // follows wallpaperRecords order.
            wallpaperAdapter?.setOnItemClickListener { _, _, position ->
                val previewImageModels = ArrayList<PreviewImageModel>()
                wallpaperRecords.forEach {
                    // id 为空或不是数字时按 0 处理
                    val id = if (!TextUtils.isEmpty(it.id)) {
                        // toInt throws NumberFormatException for text like "abc" or a number
                        // beyond Int range; the catch maps such ids to 0, so one bad id does not
                        // stop the preview list being built.
                        try {
                            it.id.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                    } else {
                        0
                    }
                    previewImageModels.add(PreviewImageModel(id, type, it.url))
                }
                // Type 1 opens the preview with the third argument true, type 3 opens nothing from
                // here, and any other type passes false; the last argument is false in every case,
                // while the type 2 ad adapter path passes true.
                when (type) {
                    1 -> ImageViewPreviewActivity.toImageViewPreviewActivity(
                        requireActivity(),
                        previewImageModels,
                        true,
                        position, type, false
                    )
                    3 -> {
                    }
                    else -> ImageViewPreviewActivity.toImageViewPreviewActivity(
                        requireActivity(),
                        previewImageModels,
                        false,
                        position, type, false
                    )
                }
            }
        } else {
            val ids = mutableListOf<VideoItemBean>()
            // Twenty placeholders with id -1 and empty strings fill the grid before the first page
            // arrives; the first refresh response then passes isMore false to addData.
            for (index in 0 until 20) {
                ids.add(VideoItemBean("", -1, "", "", "", ""))
            }
            view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.recycledViewPool?.setMaxRecycledViews(
                1,
                0
            )
            adapter = VideoAdAdapter(this)
            view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.adapter = adapter

            view?.findViewById<RecyclerView>(R.id.fragment_video_recycler)?.let {
                // The decoration gets a spacing of 5 dp, converted to pixels with dp2px.
                val itemDecoration = GridSpaceItemDecoration(5.dp2px())
                it.addItemDecoration(itemDecoration)
            }
            adapter?.setOnItemClickListener(object : OnItemClickListener<VideoItemBean> {
                override fun onItemClick(view: View, data: VideoItemBean, position: Int) {

                    // The tapped position indexes the adapter's full data, while the preview lists
                    // only VideoItemBean entries; indexOf maps between them. For data [video A,
                    // other item, video B], tapping position 2 gives currentObj B, videoModels [A,
                    // B] and start index 1.
                    val currentObj = adapter!!.data[position]
                    val videoModels = adapter!!.data.filterIsInstance<VideoItemBean>()
                    val index = videoModels.indexOf(currentObj)
                    val previewImageModels = ArrayList<PreviewImageModel>()
                    videoModels.forEach {
                        // Preview entries carry the video id, type 2 and the item's coverUrl.
                        previewImageModels.add(PreviewImageModel(
                            it.id,2,it.coverUrl
                        ))
                    }
                    ImageViewPreviewActivity.toImageViewPreviewActivity(
                        requireActivity(),
                        previewImageModels,
                        true,
                        index,2,false
                    )
                }

            })
            // A view-type-1 item spans two columns, a full row in the two-column grid; every other
            // item takes one cell. With type 3 the grid has three columns, so such an item takes
            // two of the three.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {

                    return if (null != adapter && adapter?.getItemViewType(position) == 1) {
                        2
                    } else {
                        1
                    }
                }
            }
            // The placeholders go in with true as addData's second argument.
            adapter?.addData(ids, true)
        }


    }

    /**
     * Shows the placeholder view when isFlag is true and hides it when false; visibility is only
     * written when it differs from the current value.
     */
    fun nullDataView(isFlag: Boolean) {
        if (isFlag) {
            val visibility = view?.findViewById<View>(R.id.fragment_video_null_data)
            if (visibility?.visibility != View.VISIBLE) {
                view?.findViewById<View>(R.id.fragment_video_null_data)?.visibility = View.VISIBLE
            }
            // When the network is up the empty-data image and text are shown, otherwise the network
            // error image and text.
            if (NetworkUtil.isConnected()) {
                view?.findViewById<View>(R.id.fragment_video_null_data)
                    ?.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.mipmap.ic_null_data)

                view?.findViewById<View>(R.id.fragment_video_null_data)
                    ?.findViewById<TextView>(R.id.tv_null_data)?.text =
                    view?.findViewById<View>(R.id.fragment_video_null_data)?.context?.getText(R.string.null_data_txt)
            } else {
                view?.findViewById<View>(R.id.fragment_video_null_data)
                    ?.findViewById<TextView>(R.id.tv_null_data)?.text =
                    view?.findViewById<View>(R.id.fragment_video_null_data)?.context?.getText(R.string.null_data_network)
                view?.findViewById<View>(R.id.fragment_video_null_data)
                    ?.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.mipmap.icon_error_network)
            }

        } else {
            val visibility = view?.findViewById<View>(R.id.fragment_video_null_data)
            if (visibility?.visibility != View.GONE) {
                view?.findViewById<View>(R.id.fragment_video_null_data)?.visibility = View.GONE
            }
        }
    }

    /**
     * Fetches one page and applies it: page is the number sent as pageNo, and isMore marks a
     * load-more call, which decides whether pageIndex grows and, for video lists, whether the
     * placeholder is updated. It returns at once, because the request runs in a coroutine on
     * Dispatchers.IO and the UI work is posted to Dispatchers.Main.
     */
    private fun postData(page: Int, isMore: Boolean) {
        // Taken before the classId check, so even a call that sends nothing makes older pending
        // responses stale.
        val seq = ++requestSeq
        val d = classId == -1
        // With classId still -1 only a toast is shown and no request is made.
        if (d) {
            ToastUtil.show("classId 传递失败！")
        } else {
            if (isWallpaper) {
                launch(Dispatchers.IO) {
                    // runCatching covers only building the query and the network call; the casts,
                    // toInt calls and adapter updates in the success block run outside it.
                    val result = kotlin.runCatching {
                        val map = HashMap<String, String>()
                        map["classId"] = classId.toString()
                        map["pageNo"] = page.toString()
                        map["pageSize"] = pageCount.toString()
                        // Both branches call getWallpaperList; the type only changes how the
                        // response data is cast below.
                        if (type == 2) {
                            getApiWallpaper().getWallpaperList(map)
                        } else {
                            getApiWallpaper().getWallpaperList(map)
                        }
                    }
                    result.onSuccess {
                        // 切回主线程刷新界面
                        launch(Dispatchers.Main) {
                            // A response whose seq is no longer the latest is dropped without
                            // touching pageIndex, the list or the placeholder.
                            if (seq != requestSeq) return@launch
                            when (it.code) {
                                200 -> {
                                    if (isMore) {
                                        // pageIndex grows only for load-more: with pageIndex 1,
                                        // load-more requests page 2 and this sets pageIndex to 2,
                                        // while a refresh leaves it at 1.
                                        pageIndex++
                                    }
                                    when (type) {
                                        2 -> {
                                            val data = it.data as WallpaperListModel
                                            // Page 1 replaces wallpaperRecords only when it has
                                            // records; an empty first page keeps the old records
                                            // and shows the placeholder. Later pages append, even
                                            // when they are empty.
                                            if (page == 1) {
                                                if (data.records.isNotEmpty()) {
                                                    wallpaperRecords.clear()
                                                    data.records.forEach {
                                                        wallpaperRecords.add(
                                                            BaseWallpaperModel(
                                                                it.url,
                                                                id = it.id.toString()
                                                            )
                                                        )
                                                    }
                                                    nullDataView(false)
                                                } else {
                                                    nullDataView(true)
                                                }
                                            } else {
                                                data.records.forEach {
                                                    wallpaperRecords.add(
                                                        BaseWallpaperModel(
                                                            it.url,
                                                            id = it.id.toString()
                                                        )
                                                    )
                                                }
                                            }
                                            LogUtil.e("111111111$wallpaperAdapter")
                                            wallpaperAdapter?.notifyDataSetChanged()
                                            // adAdapter is handed every record again, not just the
                                            // new page, each tagged with its index i as position;
                                            // the second argument is false here, while loadView
                                            // passed true.
                                            adAdapter?.addData(wallpaperRecords.mapIndexed { i, r -> VideoItemBean("", r.id.toInt(), "", r.url, "", "", i) }, false)

                                        }

                                        // Type 3 reads the response as a group list; each group's
                                        // id is used both as id and groupId.
                                        3 -> {
                                            val data = it.data as GroupListModel
                                            LogUtil.e("tag", "$data")
                                            if (page == 1) {
                                                if (data.records.isNotEmpty()) {
                                                    wallpaperRecords.clear()
                                                    data.records.forEach {
                                                        wallpaperRecords.add(
                                                            BaseWallpaperModel(
                                                                it.url,
                                                                it.picNum.toString(),
                                                                it.name,
                                                                id = it.id.toString(),
                                                                groupId = it.id.toString()
                                                            )
                                                        )
                                                    }
                                                    nullDataView(false)
                                                } else {
                                                    nullDataView(true)
                                                }
                                            } else {
                                                data.records.forEach {
                                                    wallpaperRecords.add(
                                                        BaseWallpaperModel(
                                                            it.url,
                                                            it.picNum.toString(),
                                                            it.name,
                                                            id = it.id.toString(),
                                                            groupId = it.id.toString()
                                                        )
                                                    )
                                                }
                                            }
                                            wallpaperAdapter?.notifyDataSetChanged()
                                        }
                                    }
                                }
                                else -> {
                                    // A non-200 code leaves the list and pageIndex unchanged and
                                    // toasts the server message, or a fallback text with the code
                                    // appended when msg is empty, e.g. code 500 with no message.
                                    if (!TextUtils.isEmpty(it.msg)) {
                                        ToastUtil.show(it.msg)
                                    } else {
                                        ToastUtil.show("请求服务失败！${it.code}")
                                    }
                                }
                            }
                        }
                    }
                    // A request exception only produces a toast on the main thread; unlike a
                    // success it is not checked against requestSeq, and pageIndex stays as it was.
                    result.onFailure {
                        launch(Dispatchers.Main) {
                            ToastUtil.show("网络请求失败！")
                        }
                    }
                }
            } else {

                // Outside wallpaper mode, type 2 fetches wallpapers and maps them to video items,
                // and every other type fetches the video list.
                when (type) {
                    2 -> {
                        launch(Dispatchers.IO) {
                            val result = kotlin.runCatching {
                                val map = HashMap<String, String>()
                                map["classId"] = classId.toString()
                                map["pageNo"] = page.toString()
                                map["pageSize"] = pageCount.toString()
                                getApiWallpaper().getWallpaperList(map)
                            }
                            result.onSuccess {
                                launch(Dispatchers.Main) {
                                    if (seq != requestSeq) return@launch
                                    when (it.code) {
                                        200 -> {
                                            if (isMore) {
                                                pageIndex++
                                            }
                                            // The placeholder is only updated on refresh; an empty
                                            // load-more page leaves it as it was.
                                            if (!isMore) {
                                                if (it.data.records.isNotEmpty()) {
                                                    nullDataView(false)
                                                } else {
                                                    nullDataView(true)
                                                }
                                            }
                                            // Each wallpaper record becomes a VideoItemBean with
                                            // the class id as text, the record id and the url;
                                            // position is left at its default.
                                            val items = mutableListOf<VideoItemBean>()
                                            it.data.records.forEach { record ->
                                                items.add(
                                                    VideoItemBean(
                                                        record.wallpaperClassId.toString(),
                                                        record.id,
                                                        "",
                                                        record.url,
                                                        "",
                                                        ""
                                                    )
                                                )
                                            }
                                            // isMore is passed through as addData's second
                                            // argument: false on refresh, true on load-more.
                                            adapter?.addData(items, isMore)
                                        }
                                        else -> {
                                            if (!TextUtils.isEmpty(it.msg)) {
                                                ToastUtil.show(it.msg)
                                            } else {
                                                ToastUtil.show("请求服务失败！${it.code}")
                                            }
                                        }
                                    }
                                }
                            }
                            result.onFailure {
                                launch(Dispatchers.Main) {
                                    ToastUtil.show("网络请求失败！")
                                }
                            }
                        }
                    }
                    else -> {

                        launch(Dispatchers.IO) {
                            val result = kotlin.runCatching {
                                val map = HashMap<String, String>()
                                map["classId"] = classId.toString()
                                map["pageNo"] = page.toString()
                                map["pageSize"] = pageCount.toString()
                                // getVideoList serves every non-wallpaper type other than 2, and
                                // its records go to the adapter unchanged.
                                getApiWallpaper().getVideoList(map)
                            }
                            result.onSuccess {
                                launch(Dispatchers.Main) {
                                    if (seq != requestSeq) return@launch
                                    when (it.code) {
                                        200 -> {
                                            if (isMore) {
                                                pageIndex++
                                            }
                                            if (!isMore) {
                                                if (it.data.records.isNotEmpty()) {
                                                    nullDataView(false)
                                                } else {
                                                    nullDataView(true)
                                                }
                                            }
                                            adapter?.addData(it.data.records, isMore)
                                        }
                                        else -> {
                                            if (!TextUtils.isEmpty(it.msg)) {
                                                ToastUtil.show(it.msg)
                                            } else {
                                                ToastUtil.show("请求服务失败！${it.code}")
                                            }
                                        }
                                    }
                                }
                            }
                            result.onFailure {
                                launch(Dispatchers.Main) {
                                    ToastUtil.show("网络请求失败！")
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Nothing happens when the app returns from the background.
     */
    override fun appFromBackground() {

    }

    override fun getLayoutId() = R.layout.fragment_wallpaper_video

    override fun initDataObserver() {

    }

    /**
     * Builds the grid and adapters first, so the listeners exist before lazyLoadData starts a
     * refresh. The status bar gets dark text only when PackageUtils reports the theme-wallpaper
     * case, and the download manager is initialised with this context each time the view is set
     * up.
     */
    override fun initView() {
        loadView()
        if (PackageUtils.isThemeWallpaper(requireContext())) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        AriaDownloadManagement.instance.initDownload(requireContext())
    }

    override fun lazyLoadData() {
        LogUtil.e("加载当前壁纸-----》$type")
        // autoRefresh plays the refresh animation and calls onRefresh through the listener set in
        // loadView, which loads page 1; with no view the safe call does nothing.
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_video_smart)?.autoRefresh()
    }

    override fun manualClick() {

    }

    /**
     * Reads the arguments written by newInstance: a missing type keeps the field value 2, a
     * missing isWallpaper gives false, and classId becomes the stored int. With no arguments at
     * all, classId stays -1 and postData sends no request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            classId = it.getInt(classId_key)
            type = it.getInt(type_key, type)
            isWallpaper = it.getBoolean(isWallpaper_key)
        }
    }

    /**
     * Requests the next page without changing pageIndex; only the success handler increments it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        postData(pageIndex + 1, true)
        // SmartRefreshLayout closes the load-more footer after 2000 ms, marked unsuccessful and
        // with no-more-data off, whatever the response; it does not wait for postData.
        refreshLayout.finishLoadMore(2000, false, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // pageIndex is reset before the call so page 1 is requested, and the requestSeq bump
        // inside postData drops any load-more response still in flight.
        pageIndex = 1
        postData(pageIndex, false)
        // The header closes after 2000 ms marked successful, whenever or whether the response
        // arrives.
        refreshLayout.finishRefresh(2000, true, false)

    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes the Bundle, and onCreate, which reads
         * it.
         */
        private const val classId_key = "classId"
        private const val type_key = "type"
        private const val isWallpaper_key = "isWallpaper"

        /**
         * Stores the values in the fragment's arguments, which Android keeps across re-creation
         * and onCreate reads back. type defaults to 1 here, while the field default used when the
         * key is missing is 2.
         */
        @JvmStatic
        fun newInstance(classId: Int, isWallpaper: Boolean = false, type: Int = 1): WallpaperVideoFragment {
            val fragment = WallpaperVideoFragment()
            val bundle = Bundle().apply {
                putInt(classId_key, classId)
                putInt(type_key, type)
                putBoolean(isWallpaper_key, isWallpaper)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
