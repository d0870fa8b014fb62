/*
 * Shows a screen that lists the devices found by a Wi-Fi route scan, with its layouts, icons,
 * colours and labels set by whoever opens it. startActivity packs every option into Intent extras.
 * initView reads the layout, style and colour extras to build the adapter over the shared mData
 * list. loadData reads the icon and label extras for each scan result. The scan callback puts this
 * device's entry first and appends every other device. It notifies the adapter of each insert and
 * updates the count. When the scan ends it stops the animation, labels the first entry's IP and
 * hides the optional header.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.WifiUtils
import com.ralterix.android.tools.common.ext.toColor
import com.ralterix.android.tools.network.model.ScanningInternetModel

class ScanningInternetLibActivity : BaseLibActivity<BaseViewModel<*>>() {


    companion object {

        const val LAYOUT_ADAPTER_ITEM = "layout_adapter_item"

        private const val AD_TYPE = "ad_type"

        /**
         * Every option has a default, so callers pass only what they change. The colour defaults
         * are built from hex strings with toColor.
         */
        fun startActivity(
            context: Context,
            /**   页面布局资源id */
            @LayoutRes layoutResID: Int? = null,
            /**   适配器item布局 */
            @LayoutRes layout_adapter_item: Int = R.layout.item_scanning_internet,

            /**   广告type */
            ad_Type: Int = 1,

            /**   黑色前景  */
            darkID: Boolean = false,

            /**   itemStyleType   */
            itemStyleType: Int = 0,

            /**   设备图标 自己 */
            itemIconMyselfResId: Int = R.mipmap.scanning_myself,
            /**   设备图标 其他 */
            itemIconOtherResId: Int = R.mipmap.scanning_other,
            /**   颜色 自己  */
            itemColorMyself: Int = "#365EEC".toColor(),
            /**   颜色 其他  */
            itemColorOther: Int = "#36383E".toColor(),
            /**   设备 名称 自己 */
            itemMyselfTypeName: String = "通用设备",
            /**   设备 名称 其他 */
            itemOtherTypeName: String = "未知",
            /**   自己类型后缀 */
            itemMyselfSuffix: String = "（当前设备）",

            ) {
            val intent = Intent(context, ScanningInternetLibActivity::class.java)
            // The "layoutResID" extra is written only when a layout is given, so leaving it out
            // adds no such key to the Intent.
            layoutResID?.let {
                intent.putExtra("layoutResID", layoutResID)
            }
            // Each key here must match the key read in initView or loadData exactly; a mismatched
            // key is not an error, and the reader silently falls back to its default.
            intent.putExtra(LAYOUT_ADAPTER_ITEM, layout_adapter_item)
            intent.putExtra(AD_TYPE, ad_Type)
            intent.putExtra("darkID", darkID)
            intent.putExtra("itemStyleType", itemStyleType)
            intent.putExtra("itemIconMyselfResId", itemIconMyselfResId)
            intent.putExtra("itemIconOtherResId", itemIconOtherResId)
            intent.putExtra("itemColorMyself", itemColorMyself)
            intent.putExtra("itemColorOther", itemColorOther)
            intent.putExtra("itemMyselfTypeName", itemMyselfTypeName)
            intent.putExtra("itemOtherTypeName", itemOtherTypeName)
            intent.putExtra("itemMyselfSuffix", itemMyselfSuffix)
            context.startActivity(intent)

        }

    }


    /**
     * Assigned in initView, and loadData's scan callback calls notifyItemInserted on it, so a scan
     * result arriving before initView has run would throw.
     */
    private lateinit var mAdapter: ScanningInternetAdapter
    private var must_lottie_animation_view: LottieAnimationView? = null
    private var must_ssid_tv: TextView? = null
    private var must_size_tv: TextView? = null
    private var must_recycler_view: RecyclerView? = null
    /**
     * The adapter is given this same list, so each position passed to notifyItemInserted must be
     * the index where the item was just added.
     */
    private val mData: MutableList<ScanningInternetModel> = mutableListOf()

    // header
    private var optional_top_any: View? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_scanning_internet
    }

    override fun getViewModel() = BaseViewModel::class.java
    override fun initDataObserver() {

    }

    override fun initView() {
        val top_any = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            top_any?.let {
                // The top view is pushed below the status bar, and only when the layout contains
                // it.
                titleBarMarginTop(it)
            }
            statusBarDarkFont(getDarkFront())
            init()
        }

        findViewById<View>(R.id.must_back_any)?.setOnClickListener { finish() }

        optional_top_any = findViewById<View>(R.id.optional_top_any)
        must_lottie_animation_view =
            findViewById<LottieAnimationView>(R.id.must_lottie_animation_view)
        must_ssid_tv = findViewById<TextView>(R.id.must_ssid_tv)
        must_size_tv = findViewById<TextView>(R.id.must_size_tv)
        must_recycler_view = findViewById<RecyclerView>(R.id.must_recycler_view)

        // These fallbacks repeat the defaults in startActivity, so opening the screen without
        // extras looks the same as calling startActivity with no options.
        mAdapter = ScanningInternetAdapter(
            mData,
            intent.getIntExtra(LAYOUT_ADAPTER_ITEM, R.layout.item_scanning_internet),
            intent.getIntExtra("itemStyleType", 0),
            intent.getIntExtra("itemColorMyself", "#365EEC".toColor()),
            intent.getIntExtra("itemColorOther", "#36383E".toColor())
        )
        must_recycler_view?.adapter = mAdapter


    }

    override fun loadData() {

        // Each scan result arrives with end false, and a final call with end true closes the scan.
        WifiUtils.getWifiScanRoute(this) { it, end ->

            if (!end) {
                // This device's entry is inserted at index 0. For example, with [A, B] already
                // listed the list becomes [Me, A, B], and notifyItemInserted(0) shifts A and B
                // down one row.
                if (it.isFacility) {
                    must_ssid_tv?.text = "${it.ssid} 检测中..."
                    // A missing name or suffix extra becomes an empty string rather than null.
                    mData.add(
                        0,
                        ScanningInternetModel(
                            ip = it.ip,
                            ssid = it.ssid,
                            iconResId = intent.getIntExtra(
                                "itemIconMyselfResId",
                                R.mipmap.scanning_myself
                            ),
                            typeName = intent.getStringExtra("itemMyselfTypeName") ?: "",
                            suffix = intent.getStringExtra("itemMyselfSuffix") ?: ""
                        )
                    )
                    runOnUiThread {
                        mAdapter.notifyItemInserted(0)
                    }

                } else {
                    // Other devices are appended with no suffix, so the model's own default for
                    // suffix applies.
                    mData.add(
                        ScanningInternetModel(
                            ip = it.ip,
                            ssid = it.ssid,
                            iconResId = intent.getIntExtra(
                                "itemIconOtherResId",
                                R.mipmap.scanning_other
                            ),
                            typeName = intent.getStringExtra("itemOtherTypeName") ?: "",
                        )
                    )
                    runOnUiThread {
                        // The position is read after the add, so if the list holds 3 items after
                        // the append, row 2 is reported.
                        mAdapter.notifyItemInserted(mData.size - 1)
                    }
                }

                // The count includes this device's entry whenever that entry has arrived.
                must_size_tv?.text = mData.size.toString()
            } else {
                // Ending the animation and hiding the header happen only on the end call, never
                // per result.
                must_lottie_animation_view?.cancelAnimation()
                // The own-device entry, when received, sits at index 0.
                mData.firstOrNull()?.let { first ->
                    must_ssid_tv?.text = "${first.ip} 本机"
                }
                optional_top_any?.visibility = View.GONE
            }

        }

    }

}
