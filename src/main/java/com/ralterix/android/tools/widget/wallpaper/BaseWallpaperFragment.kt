/*
 * Shows a grid of wallpaper models and opens a preview screen when one is tapped. newInstance
 * packs the list and display flags into the fragment arguments, and onCreate unpacks them into
 * fields. loadListData then builds a GridLayoutManager with mSingleLineItemNumber columns,
 * attaches BaseWallpaperAdapter over mList, toggles the empty-state view and installs the click
 * handler. The first load comes from lazyLoadData; once alreadyLoad is set, initView can rebuild
 * the grid. The nested adapter sizes each cover from the screen size and the column count, and
 * later flag checks override the sizes set by earlier ones.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.common.LogUtil
import com.ralterix.android.tools.common.NetworkUtil
import com.ralterix.android.tools.common.PackageUtils
import com.ralterix.android.tools.common.ext.dp2px
import com.ralterix.android.tools.widget.R

/**
 * 通用的简单展示 Fragment
 */
class BaseWallpaperFragment: BaseLazyFragment<BaseViewModel<*>>() {

    /**
     * 是否已经加载过
     */
    private var alreadyLoad = false

    /**
     * 是否点开组图集合可以进入
     */
    private var mIsGroup = false

    //一行多少个
    private var mSingleLineItemNumber = -1

    // 精品栏
    private var mIsExquisite = false

    /**
     * Passed unchanged to the preview activity. Together with mIsGroup, the value 3 sends a tap
     * down the group branch of the click handler.
     */
    private var mType = -1

    //是否分类
    private var mIsClassify = false

    //是否全屏预览
    private var mIsFullScreen = false

    /**
     * loadListData builds the grid and click handler only while this is false.
     */
    private var mIsVideoWallpaper = false

    /**
     * 请求的列表数据
     */
    private var mList = mutableListOf<BaseWallpaperModel>()

    companion object {

        const val IMAGE_BACK_KEY = 10089

        /**
         * 创建 BaseWallpaperFragment 实例
         *
         * @param list                数据列表
         * @param singleLineItemNumber 每行显示的数量
         * @param isFullScreen        是否全屏显示
         * @param isGroup              是否按组显示
         * @param isClassify           是否按分类显示
         * @param type                 类型
         * @param isExquisite          是否为精选类型
         * @return BaseWallpaperFragment 实例
         */
        @JvmStatic
        fun newInstance(
            list: List<BaseWallpaperModel>,
            singleLineItemNumber: Int,
            isFullScreen: Boolean = false,
            isGroup: Boolean = false,
            isClassify: Boolean = false,
            type: Int = -1,
            isExquisite: Boolean = false,
        ): BaseWallpaperFragment {
            val singleFragment = BaseWallpaperFragment()
            // Kept in the arguments, so a fragment that the system recreates reads them again in
            // onCreate. The items are copied, so later changes to the caller's list don't reach it.
            singleFragment.arguments = Bundle().apply {
                putBoolean("isExquisite", isExquisite)
                putInt("type", type)
                putInt("singleLineItemNumber", singleLineItemNumber)
                putBoolean("isGroup", isGroup)
                putBoolean("isClassify", isClassify)
                putBoolean("isFullScreen", isFullScreen)
                putSerializable("list", ArrayList(list))
            }
            return singleFragment
        }
    }

    /**
     * The cast is unchecked because the list comes back from the Bundle as a plain Serializable.
     * Missing boolean keys read as false, and missing ints read as -1. The arguments are expected
     * to come from newInstance, since the cast of the list entry fails when that entry is absent.
     * toMutableList gives the fragment its own list, which the adapter and the click handler then
     * share.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mIsExquisite = it.getBoolean("isExquisite")
            mType = it.getInt("type", -1)
            mSingleLineItemNumber = it.getInt("singleLineItemNumber", -1)
            mIsGroup = it.getBoolean("isGroup")
            mIsClassify = it.getBoolean("isClassify")
            mIsFullScreen = it.getBoolean("isFullScreen")
            mList = (it.getSerializable("list") as List<BaseWallpaperModel>).toMutableList()
        }
    }


    /**
     * The first build comes from lazyLoadData. After that, alreadyLoad lets a new view get its
     * grid and adapter rebuilt here.
     */
    override fun initView() {
        if (alreadyLoad) {
            loadListData()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper

    override fun lazyLoadData() {
        loadListData()
    }

    override fun appFromBackground() {}

    override fun manualClick() {}

    override fun initDataObserver() {}

    private fun loadListData() {
        if (!mIsVideoWallpaper) {
            // The column count is used as is. The default of -1 from onCreate is only replaced
            // when newInstance supplied a count.
            val layoutManager = GridLayoutManager(requireContext(), mSingleLineItemNumber)
            view?.findViewById<RecyclerView>(R.id.rcv_list)?.layoutManager = layoutManager
            // The click handler indexes mList with the adapter position, so both must see the same
            // list in the same order.
            val wallpaperAdapter = BaseWallpaperAdapter(mList, mSingleLineItemNumber, mIsGroup, mActivity = requireActivity())
            view?.findViewById<RecyclerView>(R.id.rcv_list)?.adapter = wallpaperAdapter
            // Shows the placeholder for an empty list and hides it otherwise.
            nullDataView(mList.isEmpty())
            // 处理 item 单击事件
            wallpaperAdapter.setOnItemClickListener { _, _, position ->
                if (!CommonUtil.isFastClick()) {
                    // The tap is handled only when CommonUtil.isFastClick returns true; otherwise
                    // it is dropped.
                    return@setOnItemClickListener
                }
                // Group taps with type 3 take this branch instead of opening the preview below.
                if (mIsGroup && mType == 3) {
                    LogUtil.e("点击了" + "$mIsGroup")
                    if (!mIsExquisite) {
                        // 创建 PreviewImageModel 列表
                        val infos: MutableList<PreviewImageModel> = mList.mapNotNull {
                            PreviewImageModel(
                                    if (TextUtils.isEmpty(it.id)) {
                                        0
                                    } else {
                                        try {
                                            it.id.toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            0
                                        }
                                    },
                                    mType,
                                    it.url
                            )
                        }.toMutableList()
                    }
                }
                else{
                    val item = mList[position]
                    // Ids that are empty or not numeric become 0. For example, "42" gives 42,
                    // while "" and "abc" give 0, and "abc" also prints its stack trace.
                    val id = if (TextUtils.isEmpty(item.id)) {
                        0
                    } else {
                        try {
                            item.id.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                    }

                    // Full-screen mode sends a one-item list holding only the tapped wallpaper, so
                    // the start index is 0.
                    if (mIsFullScreen) {
                        // 全屏时跳转到 ImageViewPreviewActivity
                        ImageViewPreviewActivity.toImageViewPreviewActivity(requireActivity(),
                                arrayListOf(PreviewImageModel(id, 1, item.url)), true, 0, mType, false)
                    } else {
                        // Uses the same 0 fallback as above but without logging. The lambda never
                        // returns null, so every item is kept and list indices match adapter
                        // positions.
                        val models = mList.mapNotNullTo(ArrayList()) {
                            PreviewImageModel(
                                    it.id.toIntOrNull() ?: 0,
                                    1,
                                    it.url
                            )
                        }
                        // Passing the whole list with position opens the preview at the tapped
                        // item.
                        ImageViewPreviewActivity.toImageViewPreviewActivity(requireActivity(), models, false, position, mType, false)
                    }
                }
            }
        }
        // Set even when the grid branch is skipped, so later initView calls still reach
        // loadListData.
        alreadyLoad = true
    }

    /**
     * Shows the empty-state view when isEmpty is true and hides it when false. Visibility is only
     * written when it would change.
     */
    private fun nullDataView(isEmpty: Boolean) {
        if (isEmpty) {
            // 如果没有数据
            if (view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.visibility != View.VISIBLE) {
                view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.visibility = View.VISIBLE
            }
            // The message and image depend on connectivity: a no-data pair when connected, a
            // network-error pair when not.
            if (NetworkUtil.isConnected()) {
                view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.findViewById<ImageView>(R.id.null_data_image)
                        ?.setImageResource(R.mipmap.ic_null_data)
                view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.findViewById<TextView>(R.id.tv_null_data)?.text =
                        view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.context?.getText(R.string.null_data_txt)
            } else {
                view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.findViewById<TextView>(R.id.tv_null_data)?.text =
                        view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.context?.getText(R.string.null_data_network)
                view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.findViewById<ImageView>(R.id.null_data_image)
                        ?.setImageResource(R.mipmap.icon_error_network)
            }
        } else {
            // Already hidden, so nothing needs to be written.
            if (view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.visibility == View.GONE) {
                return
            }
            view?.findViewById<View>(R.id.fragment_wallpaper_null_data)?.visibility = View.GONE
        }
    }

    /**
     * Binds BaseWallpaperModel items into item_base_wallpaper_new cells. mIsWallpaper and mIsAd
     * switch the square-cell sizing and the ad marking in convert.
     */
    class BaseWallpaperAdapter(list: MutableList<BaseWallpaperModel>, private val mSingleLineItemNumber: Int, private val mIsGroup: Boolean, private val mIsWallpaper: Boolean = true, private val mIsAd: Boolean = false,private val mActivity: FragmentActivity) : BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(
            layoutResId = R.layout.item_base_wallpaper_new, list) {
        /**
         * Each position gets its own view type, so RecyclerView only reuses a holder for the same
         * position and never carries one cell's sizes or flags to another.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }


        override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
            // 每 8 个条目中下标余 3 的位置标记为广告位
            if (mIsAd && data.indexOf(item) != 0 && data.indexOf(item) % 8 == 3) {
                // With mIsAd, index 11 is checked against index 8. If that item is already marked
                // "ad", binding stops without marking this one; otherwise this item is marked.
                // Either way no image is bound. indexOf uses data-class equality, so a duplicate
                // model is placed by its first occurrence.
                if (data[data.indexOf(item) - 3].english == "ad") {
                    return
                }
                item.english = "ad"
                return
            }

            val iv_cover = holder.itemView.findViewById<ImageView>(R.id.iv_video_cover)
            // The default size is a column's share of the screen width, with a height of screen
            // height / (columns + 2). With a 1080×2160 screen and 3 columns, that gives 350 by 422
            // pixels.
            val screen = context.resources.displayMetrics
            val layoutParams = iv_cover.getLayoutParams()
            // Integer division: with mSingleLineItemNumber = 4, width is the screen width / 4 - 10 and height
            // is the screen height / 6 - 10. A column count of 0 would divide by zero.
            layoutParams.width = screen.widthPixels/ mSingleLineItemNumber - 10
            layoutParams.height = screen.heightPixels/(mSingleLineItemNumber+2) -10
            iv_cover.setLayoutParams(layoutParams)

            if(item.isVideo){
                holder.setVisible(R.id.iv_flag,true)
            }

            holder.setGone(R.id.tv_name, true)
            // A non-empty isGroup marks a group. Its text goes into tv_size, and its name is
            // shown; otherwise tv_name stays gone.
            if(item.isGroup.length>0){
                holder.setVisible(R.id.tv_size, true)
                holder.setText(R.id.tv_size, item.isGroup)
                holder.setVisible(R.id.tv_name, true)
                holder.setText(R.id.tv_name, item.name)
            }

            // Keeps the default size but crops to fill it. The isResetSize block below does the
            // same.
            if (mIsGroup) {
                iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP
                val layoutParams = iv_cover.getLayoutParams()
                layoutParams.height = screen.heightPixels/(mSingleLineItemNumber+2) -10
                layoutParams.width = screen.widthPixels/ mSingleLineItemNumber - 10
                iv_cover.setLayoutParams(layoutParams)
            }

            // 如果是尺寸重大小
            if (item.isResetSize) {
                iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP
                val layoutParams = iv_cover.getLayoutParams()
                layoutParams.height = screen.heightPixels/(mSingleLineItemNumber+2) -10
                layoutParams.width = screen.widthPixels/ mSingleLineItemNumber - 10
                iv_cover.setLayoutParams(layoutParams)
            }

            // Non-wallpaper cells are square on mobile-wallpaper packages, 350 by 350 in the
            // example above. Otherwise their height is a fixed 220 pixels.
            if (!mIsWallpaper) {
                iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP
                val layoutParams = iv_cover.getLayoutParams()
                layoutParams.width = screen.widthPixels/ mSingleLineItemNumber - 10
                if (PackageUtils.isMobileWallpaper(context)) {
                    layoutParams.height = screen.widthPixels/ mSingleLineItemNumber - 10
                } else {
                    layoutParams.height = 220
                }
                iv_cover.setLayoutParams(layoutParams)
            }

            // An empty url skips loading, which leaves whatever the cell last showed.
            // DiskCacheStrategy.RESOURCE caches the transformed, rounded result.
            if (item.url.length > 0) {
                Glide.with(iv_cover).load(item.url).apply(RequestOptions().transform(RoundedCorners(10)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_image_loding).error(R.mipmap.ic_image_loding)).transition(DrawableTransitionOptions.withCrossFade()).into(iv_cover)
            }

            // 如果是分类
            if (item.classifyImage != -1) {
                // A category image overrides all earlier sizing, and its Glide load replaces the
                // url load on the same view.
                val layoutParams = iv_cover.getLayoutParams()
                iv_cover.scaleType = ImageView.ScaleType.FIT_XY
                iv_cover.adjustViewBounds = true
                // On the other packages, the height keeps a 1.655 width-to-height ratio. For
                // example, 1080 / 3 − 10 = 350, and 350 / 1.655 truncates to 211, while the width
                // shrinks to 340.
                layoutParams.height = if (PackageUtils.isFreewallpaper(context)) {
                    (dp2px(142))
                } else {
                    ((screen.widthPixels/ mSingleLineItemNumber - 10) /1.655).toInt()
                }
                layoutParams.width = screen.widthPixels/ mSingleLineItemNumber - 20
                iv_cover.setLayoutParams(layoutParams)
                Glide.with(iv_cover).load(item.classifyImage).apply(RequestOptions().transform(RoundedCorners(25)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.ic_image_loding).error(R.mipmap.ic_image_loding)).into(iv_cover)
            }
        }
    }
}
