/*
 * Shows a swipeable pager of images passed in through an Intent and lets the user set the visible
 * image as the desktop wallpaper. toImageViewPreviewActivity puts the list, start position, type
 * and ad flag into extras. initView reads those extras, builds MyAdapter (which copies the list
 * into mList, the list that later lookups use) and keeps the page counter in step with the pager.
 * Setting a wallpaper takes the URL of the pager's current item and shows a loading dialog. The
 * callback then shows a success or failure dialog, which dismissResultDialog closes after about a
 * second.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.pelsavel.android.me.activity.ToolClickListener
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import com.ralterix.android.tools.redenvelope.ViewClickListener
import com.ralterix.android.tools.widget.LoadingDialog
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewPreviewActivity : BaseLibActivity<BaseViewModel<*>>() {
    var resultDialog: Dialog? = null
    /**
     * Filled only in MyAdapter's init, so it stays empty when the "list" extra is missing or
     * empty, and the counter then reads "1/0".
     */
    val mList = ArrayList<PreviewImageModel>()
    /**
     * Falls back to 2 when the extra is absent; types 2 and 3 make the settings view visible.
     */
    private var type: Int = 2
    private var mLoadingDialog: LoadingDialog? = null
    private var isOneAd = false

    private var isCollect = 0;//收藏
    private var isAdDownload = false
    private var isAdBrowse = false


    override fun getLayoutId(): Int {
        return R.layout.activity_image_view_preview
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }

    override fun initDataObserver() {


    }

    override fun initView() {
        // Download setup runs only once the stored agreement flag is true.
        if (MMKVUtil.get("is_accept_agreement", false) as Boolean) {
            AriaDownloadManagement.getInstance().initDownload(this)
        }

        findViewById<ImageView>(R.id.iv_settings_ad).visibility = View.VISIBLE
        mLoadingDialog = LoadingDialog(this)
        type = intent.getIntExtra("type", 2)
        val extra = intent.getParcelableArrayListExtra<PreviewImageModel>("list")
        isOneAd = intent.getBooleanExtra("isAd", false)
        if (extra != null && extra.size > 0) {
            findViewById<ViewPager>(R.id.vp2).adapter = MyAdapter(extra)
            // A limit equal to the list size keeps every page alive once created, so swiping back
            // does not reload the image.
            findViewById<ViewPager>(R.id.vp2).offscreenPageLimit = extra.size
        }
        if (type == 2 || type == 3) {
            findViewById<View>(R.id.tv_settings).visibility = View.VISIBLE
        }



        findViewById<View>(R.id.tv_settings).setOnClickListener(ToolClickListener(this, 3))

        // The position extra is zero-based and the counter is one-based: position 2 with five
        // images shows "3/5"; this relies on the adapter having filled mList just above.
        findViewById<TextView>(R.id.tv_current_page).text =
            "${intent.getIntExtra("position", 0) + 1}/${mList.size}"
        val currentPosition = intent.getIntExtra("position", 0)
        findViewById<ViewPager>(R.id.vp2).currentItem = currentPosition
        // Posts message 1 with the page index as arg1 after 50 ms, the same message onPageSelected
        // sends on each page change.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, currentPosition, 0), 50)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ViewClickListener(1, this))
        findViewById<ViewPager>(R.id.vp2).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Uses the pager's currentItem rather than the callback's position; both name the
                // newly selected page here.
                findViewById<TextView>(R.id.tv_current_page).text =
                    "${findViewById<ViewPager>(R.id.vp2).currentItem + 1}/${mList.size}"
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50)
            }
        })
    }

    inner class MyAdapter(mLisst: ArrayList<PreviewImageModel>) : PagerAdapter() {
        init {
            // Appends rather than replaces, so mList holds the items of every adapter built on
            // this activity; initView builds one.
            mList.addAll(mLisst)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeViewAt(position)
        }

        override fun getCount(): Int {
            return mList.size

        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@ImageViewPreviewActivity)
                .inflate(R.layout.item_image_preview, null)
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            // Reads the type extra again instead of the field; for types 4 and 5 the image fills
            // the page and is center-cropped.
            val typeTmp = intent.getIntExtra("type", 2)
            if (typeTmp == 4 || typeTmp == 5) {
                val layoutParams = imageView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // Glide loads the URL asynchronously, so the page appears before its image does.
            Glide.with(imageView).load(mList[position].url).into(imageView)
            container.addView(view)
            return view
        }


        /**
         * instantiateItem returns the inflated view itself as the page key, so this identity check
         * matches each page to its view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view.equals(obj)
        }
    }

    /**
     * The inflated layout already shows the success state, so only a failure swaps the icon and
     * text; the transparent window background leaves just the layout visible.
     */
    fun showSetWallpaperResultDialog(context: Context, isSuccess: Boolean = true): Dialog {
        val dialog = Dialog(context)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_set_wallpaper_result, null)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )
        if (!isSuccess) {
            inflate.findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.set_wallpaper_fail)
            inflate.findViewById<TextView>(R.id.tv_result).text = "壁纸设置失败";
        }
        dialog.setContentView(inflate)
        dialog.show()
        return dialog
    }

    /**
     * An empty callback value means success and anything else means failure. Dialogs are skipped
     * if the activity is finishing. The catch handles only exceptions thrown while starting the
     * call; it shows a toast and closes the loader.
     */
    private fun startSetImage(type: WallpaperType) {
        try {
            mLoadingDialog?.show("壁纸加载中...")
            WallpaperUtils.setDesktopImage(
                this,
                mList[findViewById<ViewPager>(R.id.vp2).currentItem].url, type
            ) {
                mLoadingDialog?.dismiss()
                if (it.isEmpty()) {
                    if (!isFinishing) {
                        resultDialog = showSetWallpaperResultDialog(this)
                        dismissResultDialog()
                    }

                } else {
                    if (!isFinishing) {
                        resultDialog = showSetWallpaperResultDialog(this,false)
                        dismissResultDialog()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("URL下载异常")
            mLoadingDialog?.dismiss()
        }
    }

    private fun dismissResultDialog() {
        // The wait runs off the main thread, then switches to Main because dialogs must be
        // dismissed there. lifecycleScope cancels the job when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                resultDialog?.dismiss()
            }
        }
    }


    companion object {
        /**
         * Request code used when opening this screen, so the caller can pick out its result.
         */
        const val IMAGE_BACK_KEY = 10089

        @JvmStatic
        fun onSetWallpaperClick(activity: ImageViewPreviewActivity, view: View) {
            activity.isAdBrowse = false
            activity.startSetImage(WallpaperType.DesktopWallpaper)
        }

        @JvmStatic
        fun onBackClick(activity: ImageViewPreviewActivity, view: View) {
            activity.finish()
        }

        fun toImageViewPreviewActivity(
            context: Activity,
            arrayList: ArrayList<PreviewImageModel>,
            isFull: Boolean = false,
            position: Int = 0,
            type: Int = 1,
            isAd: Boolean
        ) {
            val intent = Intent(context, ImageViewPreviewActivity::class.java)
            // The "isFull" extra is added only when true, so receivers must default it to false.
            if (isFull) {
                intent.putExtra("isFull", isFull)
            }
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            intent.putParcelableArrayListExtra("list", arrayList)
            intent.putExtra("isAd", isAd)
            context.startActivityForResult(intent, IMAGE_BACK_KEY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1102 with RESULT_OK shows the success toast; every other result is
        // ignored after the super call.
        if (1102 == requestCode && resultCode == RESULT_OK) {
            showToast("设置动态壁纸成功")
        }
    }
}
