/*
 * A full-screen pager for browsing a list of image URLs, with optional sharing and a download
 * button. gotoHeadBrowseActivity packs the URL array, a parallel ID array, the start index and two
 * flags into Intent extras and starts the screen for a result. initView reads them back, builds
 * one HeadBrowseFragment per URL and opens the pager at the start index. The share and download
 * handlers both look up the URL by headPager.currentItem. The download path asks for storage
 * permission, downloads the file under an md5-derived name, then has the media scanner index it.
 */
package com.ralterix.android.tools.widget.emoticons

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewpager2.widget.ViewPager2
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import com.ralterix.android.tools.downloader.AriaDownloadNewCallback
import com.ralterix.android.tools.downloader.AriaDownloadNewManagement
import com.ralterix.android.tools.widget.DialogUtils
import com.ralterix.android.tools.widget.LoadingDialog
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.wallpaper.WallpaperUtils
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("HandlerLeak")
class HeadImageBrowseActivity : BaseLibActivity<BaseViewModel<*>>() {

    @LayoutRes
    override fun getLayoutId():Int{
        return R.layout.activity_head_image_browse
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }
    /**
     * URL and ID arrays are parallel: the ID at a position belongs to the URL at the same
     * position.
     */
    private var mHeadList: Array<String>?=null
    private var mHeadIDList: Array<String>?=null

    private var index = 0
    /**
     * gotoHeadBrowseActivity puts no type extra, so screens opened through it keep the default 4.
     */
    private var imageType = 4
    var mLoadingDialog: LoadingDialog? = null
    private var isOneAd = false
    private var isAdShare = false
    private var isAdDownload = false
    private var wxShare = false//是否分享
    //当前显示页面的序号
    private var mCurPos = 0

    /**
     * Holds one page per URL, added in list order so that adapter position equals array index.
     */
    private var mFragmentAdapter: FragmentAdapter?= null

    private lateinit var headPager:ViewPager2


    override fun initDataObserver() {

    }

    /**
     * Order matters here: the pager needs its adapter before currentItem is set, and the download
     * manager must be initialised before any download starts.
     */
    override fun initView() {
        AriaDownloadNewManagement.getInstance().initDownload(this)
        headPager = findViewById(R.id.must_head_pager_vp2)
        mLoadingDialog = LoadingDialog(this)
        mHeadList = intent.getStringArrayExtra(GOTO_HEAD_LIST_KEY)
        mHeadIDList = intent.getStringArrayExtra(GOTO_HEAD_ID_LIST_KEY)
        index = intent.getIntExtra(GOTO_HEAD_INDEX_KEY, 0)
        imageType = intent.getIntExtra(GOTO_HEAD_TYPE_KEY, 4)
        isOneAd = intent.getBooleanExtra(GOTO_HEAD_IS_AD_KEY, false)
        wxShare = intent.getBooleanExtra(GOTO_HEAD_WX_SHARE, false)
        mCurPos = index
        mFragmentAdapter = FragmentAdapter(this)
        mHeadList?.let {
            val backUrlList = it
            val n = backUrlList.size
            for (i in 0 until n) {
                // Each page gets a stable item id of ten times its position; for example, page 3
                // gets id 30.
                mFragmentAdapter?.addFragment(HeadBrowseFragment.newInstance(backUrlList[i]), i, (i * 10).toLong())
            }
            // With more than two pages, two pages are kept alive on each side of the current one.
            // Shorter lists keep all of their pages, so one or two.
            if (backUrlList.size > 2) {
                headPager.offscreenPageLimit = 2
            }else{
                headPager.offscreenPageLimit = mFragmentAdapter!!.itemCount
            }
        }
        // Records the visible page, then posts message 1 with the position as arg1, delayed by 500
        // ms.
        headPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurPos = position
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 500)
            }
        })
        headPager.adapter = mFragmentAdapter
        // Setting this after the adapter lets the pager open at the requested start page.
        headPager.currentItem = index


        findViewById<View>(R.id.must_title_back_any)
            .setOnClickListener {
            onBackPressed()
        }
        // The share button is shown only when the caller passed wxShare = true.
        findViewById<View>(R.id.must_title_share_any).visibility = if(wxShare)View.VISIBLE else View.GONE
        findViewById<View>(R.id.must_title_share_any)
            .setOnClickListener {
            // Shares the URL of the page on screen. If no listener is registered, the safe call
            // makes the tap do nothing.
            var groupUrl = mHeadList!![headPager.currentItem]
                LibProjectListener.getListener()?.shareImage(groupUrl)
        }

        findViewById<View>(R.id.must_but_download_any)
            .clickDelay {

                // The explanation dialog is shown first, then storage permission is requested; the
                // dialog closes with the request. Downloading starts only if every permission is
                // granted.
                val tipsDialog = DialogUtils.showPermissionTipsDialog(this@HeadImageBrowseActivity)
                PermissionX.init(this@HeadImageBrowseActivity)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .request { allGranted, _, _ ->
                            tipsDialog.dismiss()
                            // On refusal only a toast appears and no download starts.
                            if (!allGranted) {
                                showToast("您未开启储存权限，无法使用此功能")
                            } else {
                                try {
                                    val groupUrl = mHeadList!![headPager.currentItem]
                                    val groupId = mHeadIDList!![headPager.currentItem]
                                    // The file name is the md5 of the URL plus the extension from
                                    // the URL path, so the same URL always maps to the same file
                                    // name.
                                    var key = WallpaperUtils.md5(groupUrl)
                                    var suffix = ".jpg"
                                    try {
                                        val file = URL(groupUrl).path//获取路径
                                        val extension = file.substring(file.lastIndexOf("."))
                                        suffix = extension
                                    } catch (e: Exception) {
                                    }
                                    key += suffix
                                    mLoadingDialog?.show()
                                    // The key doubles as the saved file name. The completion
                                    // callback uses it again to find the file.
                                    AriaDownloadNewManagement.getInstance().startOneDownloadFile(groupUrl, key,object :
                                        AriaDownloadNewCallback {
                                            override fun onDownloadProgress(progress: Int) {

                                            }

                                            override fun onDownloadComplete(succ: Boolean) {
                                                // The toast and dialog dismissal are posted to the
                                                // Main dispatcher, while the scan request below runs
                                                // on whatever thread delivered the callback.
                                                launch(Dispatchers.Main) {
                                                    showToast(
                                                        if (succ) {
                                                            "下载成功 SDcard/Download目录"
                                                        } else {
                                                            "下载失败，请重试"
                                                        }
                                                    )
                                                    mLoadingDialog?.dismiss()
                                                }
                                                // Looks for the file in the download manager's
                                                // single-file directory. A broadcast is sent only if
                                                // that file exists.
                                                if (succ) {
                                                    try {
                                                        val outputImagePath =
                                                            File(AriaDownloadManagement.getInstance().DOWNLOAD_ONE_DIR_PATH, key)
                                                        if (outputImagePath.exists()) {
                                                            val imgPath = outputImagePath.absolutePath
                                                            notifyAlbumBroadcast(this@HeadImageBrowseActivity, imgPath)
                                                        }
                                                    } catch (e: java.lang.Exception) {

                                                    }
                                                }
                                            }
                                        })
                                } catch (e: java.lang.Exception) {
                                    // Any exception thrown while preparing or starting the
                                    // download ends up here, for example a null ID list. The
                                    // loading dialog is dismissed in case it was already shown.
                                    e.printStackTrace()
                                    showToast("URL下载异常")
                                    mLoadingDialog?.dismiss()
                                }
                            }
                        }

            }
    }

    /**
     * Asks the media scanner to index the file, so the saved image shows up in gallery apps.
     */
    fun notifyAlbumBroadcast(context: Context, filePath: String) {
        //扫描mediastore更新图库: the scanner takes the file's own Uri
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(filePath))))

    }

    companion object {
        const val IMAGE_GROUP_BACK_KEY = 10099
        /**
         * Used below as the request code, so the caller's onActivityResult sees this value when
         * the browser closes.
         */
        const val IMAGE_HEAD_BACK_KEY = 10100
        const val IMAGE_BACK_KEY = 10089
        private const val GOTO_HEAD_INDEX_KEY = "GOTO_HEAD_INDEX_KEY"
        private const val GOTO_HEAD_LIST_KEY = "GOTO_HEAD_LIST_KEY"
        private const val GOTO_HEAD_ID_LIST_KEY = "GOTO_HEAD_ID_LIST_KEY"
        private const val GOTO_HEAD_TYPE_KEY = "GOTO_HEAD_TYPE_KEY"
        private const val GOTO_HEAD_IS_AD_KEY = "GOTO_HEAD_IS_AD_KEY"
        private const val GOTO_HEAD_WX_SHARE = "GOTO_HEAD_WX_SHARE"
        /**
         * 跳转头像浏览页面
         *
         * @param activity 上下文
         * @param index    初始显示的序号
         */
        @JvmStatic
        fun gotoHeadBrowseActivity(
            activity: Activity,
            urlList: Array<String>,
            urlIdList: Array<String>,
            index: Int,
            isOneAd: Boolean,
            wxShare: Boolean
        ) {
            // The extras set here are the ones initView reads; the index should lie within urlList
            // for the pager to open on it.
            val intent = Intent(activity, HeadImageBrowseActivity::class.java)
            intent.putExtra(GOTO_HEAD_INDEX_KEY, index)
            intent.putExtra(GOTO_HEAD_LIST_KEY, urlList)
            intent.putExtra(GOTO_HEAD_ID_LIST_KEY, urlIdList)
            intent.putExtra(GOTO_HEAD_IS_AD_KEY, isOneAd)
            intent.putExtra(GOTO_HEAD_WX_SHARE, wxShare)
            activity.startActivityForResult(
                intent,
                IMAGE_HEAD_BACK_KEY
            )
        }
    }
}
