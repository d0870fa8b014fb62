/*
 * Measures Wi-Fi signal strength. After Start, a coroutine asks WifiUtils.getIPAddress for a
 * reading every 500 ms and shows it with a five-band rating. Mark copies the latest reading into a
 * newest-first history list, and Stop resets the screen. The start button's text doubles as state:
 * one label makes a tap enable Wi-Fi, and the other starts the test. A receiver, registered in
 * initView and unregistered in onDestroy, switches that label as the connection drops or comes up.
 * mCurrentSignal carries the latest reading from the polling loop to markRecord.
 */
package com.ralterix.android.tools.netlib

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.GridDividerItemDecoration
import com.ralterix.android.tools.common.NetWorkWifiBean
import com.ralterix.android.tools.common.WifiUtils
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.getDp
import com.ralterix.android.tools.common.ext.toColor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiAnalysisActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_wifi_analysis

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }

    /**
     * Assigned in initView before any click handler that reads it can fire.
     */
    private lateinit var mWifiManager: WifiManager
    private var must_signal_tv: TextView? = null
    private var must_lottie_animation_view: LottieAnimationView? = null
    private var must_num_tv: TextView? = null
    private var must_start_tv: TextView? = null
    private var must_function_any: View? = null
    private var must_mark_any: View? = null
    private var must_stop_any: View? = null
    private var must_recycler_view: RecyclerView? = null
    private lateinit var mAdapter: WifiAnalysisHistoryAdapter
    /**
     * Backing list for mAdapter; every change here is followed by an adapter notify call.
     */
    private val mData = ArrayList<WifiAnalysisHistoryBean>()

    /**
     * The polling job; both Stop and onDestroy cancel it.
     */
    private var mJob: Job? = null
    private val wifiReceiver = WifiReceiver()
    /**
     * Stays 0 until the first poll succeeds, so marking before then records "dbm0".
     */
    private var mCurrentSignal = 0

    override fun initView() {
        val topView = findViewById<View?>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { titleBarMarginTop(it) }
            statusBarDarkFont(darkFront)
            init()
        }

        findViewById<View?>(R.id.must_back_any)?.setOnClickListener {
            finish()
        }
        // Paired with unregisterReceiver in onDestroy; registering without that matching call
        // would leak the receiver.
        registerReceiver(wifiReceiver, IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })

        mWifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        must_signal_tv = findViewById(R.id.must_signal_tv)
        must_lottie_animation_view = findViewById(R.id.must_lottie_animation_view)
        must_num_tv = findViewById(R.id.must_num_tv)
        must_start_tv = findViewById(R.id.must_start_tv)
        must_function_any = findViewById(R.id.must_function_any)
        must_mark_any = findViewById(R.id.must_mark_any)
        must_stop_any = findViewById(R.id.must_stop_any)
        must_recycler_view = findViewById(R.id.must_recycler_view)
        // With Wi-Fi off, the button gets the open-Wi-Fi label, which the click handler below
        // treats as the enable-Wi-Fi state.
        if (!mWifiManager.isWifiEnabled) {
            showToast("WiFi未开启，不能测试WiFi信号强度")
            must_start_tv?.text = "打开WI-FI"
        }
        // The branch depends on the label text. A first tap on "打开WI-FI" relabels the button and
        // asks the system to enable Wi-Fi, and a later tap starts the test.
        must_start_tv?.clickDelay(1000L) {
            if (must_start_tv?.text == "打开WI-FI") {
                must_start_tv?.text = "开始"
                mWifiManager.setWifiEnabled(true)
            } else {
                startWifiTest()
            }
        }
        // Returns the screen to idle: start is shown again, the readings reset to placeholders,
        // history is cleared, and polling stops.
        must_stop_any?.clickDelay(1000L) {
            must_start_tv?.visibility = View.VISIBLE
            must_function_any?.visibility = View.GONE
            must_recycler_view?.visibility = View.GONE
            must_lottie_animation_view?.cancelAnimation()
            must_signal_tv?.text = "--"
            must_num_tv?.text = "0"
            mData.clear()
            mAdapter.notifyDataSetChanged()
            mJob?.cancel()
        }
        // Recording is refused while Wi-Fi is disabled, so no mark is made without a live reading.
        must_mark_any?.clickDelay(500L) {
            if (mWifiManager.isWifiEnabled) {
                markRecord()
            } else {
                showToast("WiFi未打开/连接，请检查后再记录")
            }
        }
        // The item layout comes from the caller and falls back to the history row layout when the
        // extra is absent.
        val layoutResId =
            intent.getIntExtra("itemLayoutResId", R.layout.item_wifi_analysis_history)
        mAdapter = WifiAnalysisHistoryAdapter(layoutResId, mData)
        // A span count of 1 makes the grid a single-column list.
        must_recycler_view?.layoutManager = GridLayoutManager(this, 1)
        // Spacing height and colour come from launch extras and default to 1 and #F1F1F1, the same
        // defaults startActivity uses.
        must_recycler_view?.addItemDecoration(
            GridDividerItemDecoration(
                getDp(0),
                getDp(intent.getIntExtra("itemSpaceHeight", 1)),
                intent.getIntExtra("itemSpaceColor", "#F1F1F1".toColor())
            )
        )
        must_recycler_view?.adapter = mAdapter
    }

    /**
     * Wi-Fi is checked again because the label may be out of date. If Wi-Fi is off, only the label
     * is reset to the open-Wi-Fi text.
     */
    private fun startWifiTest() {
        if (mWifiManager.isWifiEnabled) {
            must_start_tv?.visibility = View.GONE
            must_function_any?.visibility = View.VISIBLE
            must_recycler_view?.visibility = View.VISIBLE
            must_lottie_animation_view?.playAnimation()
            // The loop runs 500 times, 500 ms apart, so polling ends on its own after about 250
            // seconds unless it is cancelled first.
            mJob = launch {
                repeat(500) {
                    delay(500)
                    // Only NetWorkWifiBean results update the screen; any other result leaves the
                    // previous reading shown.
                    when (val bean = WifiUtils.getIPAddress(this@WifiAnalysisActivity)) {
                        is NetWorkWifiBean -> {
                            mCurrentSignal = bean.intensity
                            must_num_tv?.text = bean.intensity.toString()
                            // Bands use the magnitude of the reading. For example, -45 gives 45,
                            // which falls in 41..60 and shows "一般", while -81 falls through to
                            // "极差".
                            val signal = Math.abs(mCurrentSignal)
                            must_signal_tv?.text = when {
                                //0~ - 20：信号极强
                                signal in 0..20 -> "极强"
                                //-21 ~ -40：信号较强
                                signal in 21..40 -> "较强"
                                //-41 ~ -60：信号一般
                                signal in 41..60 -> "一般"
                                //-61 ~ -80：信号较差
                                signal in 61..80 -> "较差"
                                //小于 -80：极差信号
                                else -> "极差"
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        } else {
            must_start_tv?.text = "打开WI-FI"
        }
    }

    /**
     * The entry goes in at index 0 so the newest mark is on top, labelled like "dbm-45" from the
     * last polled value.
     */
    private fun markRecord() {
        mData.add(
            0,
            WifiAnalysisHistoryBean(getWifiSSid(), "dbm$mCurrentSignal")
        )
        mAdapter.notifyItemInserted(0)
    }

    @SuppressLint("MissingPermission")
    private fun getWifiSSid(): String {
        val wifiInfo = mWifiManager.connectionInfo
        var ssid = wifiInfo.ssid
        val netId = wifiInfo.networkId
        val configs = mWifiManager.configuredNetworks
        for (config in configs) {
            if (config.networkId == netId) {
                ssid = config.SSID
            }
        }
        return ssid!!.replace("\"", "")
    }

    /**
     * Three actions are registered, but only network-state changes are handled here. DISCONNECTED
     * and CONNECTED set the labels, and any other state leaves the label as it was.
     */
    inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val netWorkInfo: NetworkInfo? =
                    intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
                netWorkInfo?.apply {
                    if (this.state == NetworkInfo.State.DISCONNECTED) {
                        must_start_tv?.text = "打开WI-FI"
                    } else if (this.state == NetworkInfo.State.CONNECTED) {
                        must_start_tv?.text = "开始"
                    }
                }
            }
        }
    }

    /**
     * Unregistering and cancelling here stop broadcasts and polling from touching views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wifiReceiver)
        mJob?.cancel()
    }

    companion object {
        private const val AD_TYPE = "ad_type"

        /**
         * layoutResID is only added when it is non-null. The item layout and spacing extras are
         * read back in initView, and no FLAG_ACTIVITY_NEW_TASK is added, so the context should be
         * an Activity.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true,
            @LayoutRes itemLayoutResId: Int = R.layout.item_wifi_analysis_history,
            itemSpaceHeight: Int = 1,
            itemSpaceColor: Int = "#F1F1F1".toColor()
        ) {
            val intent = Intent(context, WifiAnalysisActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("itemLayoutResId", itemLayoutResId)
            intent.putExtra("itemSpaceHeight", itemSpaceHeight)
            intent.putExtra("itemSpaceColor", itemSpaceColor)
            context.startActivity(intent)
        }
    }

}
