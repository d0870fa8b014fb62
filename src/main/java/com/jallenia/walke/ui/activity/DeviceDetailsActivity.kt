/*
 * Shows a device-information screen. initView fills the labels once with memory, screen, build,
 * CPU ABI, boot time, network type and storage figures, each computed in its own let block, and it
 * starts a network test and a speed test on coroutines. Battery labels are filled separately by a
 * receiver that onCreate registers for battery-changed broadcasts, and they are rewritten on each
 * update. onDestroy undoes this setup: it unregisters the receiver, cancels the network-test job,
 * stops all downloads and clears the speed tester's testing flag.
 */
package com.jallenia.walke.ui.activity

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityDeviceDetailsBinding
import com.ralterix.android.tools.downloader.AriaDownloadManagement

import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

import callback.NetworkTestCallback
import callback.SpeedTestCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import speedtest.NetworkTestTask
import app.speedtest.SpeedTester
import app.speedtest.startTestCoroutine
import app.speedtest.SystemMemory

class DeviceDetailsActivity : BaseActivity<BaseViewModel<*>, ActivityDeviceDetailsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_device_details;
    }

    override fun initView() {
        mBinding.root.findViewById<View>(R.id.dd_top).apply {
            findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
            findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                finish()
            }
        }


        // Used-memory percentage. The free fraction is rounded to two places before it is taken
        // from 1, so 1.5 GiB free of 6 GiB gives 0.25, then 0.75 × 100, shown as "75.00%".
        mBinding.t.text = let {
            var memoryInfo = SystemMemory.memoryInfo
            val activityManager: ActivityManager = SystemMemory.activityManager
            // getMemoryInfo fills the given MemoryInfo object in place, so it has to run before
            // availMem and totalMem are read.
            activityManager.getMemoryInfo(memoryInfo)
            ((BigDecimal(1).subtract(BigDecimal(memoryInfo.availMem).divide(BigDecimal(memoryInfo.totalMem),2,BigDecimal.ROUND_HALF_UP))).times(
                BigDecimal(100)
            )
                        ).toString() + "%"
        }

        mBinding.r.text = let {
            val memoryInfo: ActivityManager.MemoryInfo = SystemMemory.memoryInfo
            SystemMemory.activityManager
                .getMemoryInfo(memoryInfo)
            // GiB to one place: a total of 7.6 GiB shows as "7.6G".
            BigDecimal(memoryInfo.totalMem).divide(BigDecimal(1024 * 1024 * 1024), 1, BigDecimal.ROUND_HALF_UP).toString() + "G"
        }

        mBinding.s.text = let {
            val memoryInfo: ActivityManager.MemoryInfo = SystemMemory.memoryInfo
            SystemMemory.activityManager.getMemoryInfo(memoryInfo)
            // Free memory in GiB to one place: 2,147,483,648 bytes available shows as "2.0G".
            BigDecimal(memoryInfo.availMem).divide(BigDecimal(1024 * 1024 * 1024), 1, BigDecimal.ROUND_HALF_UP).toString() + "G"
        }

        mBinding.f.text = let {
            // Screen height in pixels, read from the default display's metrics. The block below
            // reads the width the same way.
            val manager = getSystemService(WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            (manager as WindowManager).defaultDisplay.getMetrics(outMetrics)
            outMetrics.heightPixels.toString()
        }

        mBinding.g.setText(let {
            val manager = getSystemService(WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            (manager as WindowManager).defaultDisplay.getMetrics(outMetrics)
            outMetrics.widthPixels.toString()
        })

        mBinding.d.text = android.os.Build.BRAND

        mBinding.j.text = android.os.Build.MODEL

        mBinding.a.text = android.os.Build.VERSION.RELEASE

        mBinding.b.text = let {
            // Runs getprop and keeps the first line of its output as the primary ABI. The process
            // is destroyed in the finally block even if reading throws, and the !! throws when the
            // command prints nothing.
            val process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
            val abiInfo: String = try {
                BufferedReader(InputStreamReader(process.inputStream)).use { it.readLine() }!!
            } finally {
                process.destroy()
            }

            // Candidates are tried in this fixed order and the first one equal to it is shown;
            // when none is accepted the label falls back to "armeabi".
            var cpu_abi = "x86"
            if (cpu_abi == abiInfo) return@let cpu_abi

            cpu_abi = "armeabi-v7a"
            if (cpu_abi == abiInfo) return@let cpu_abi

            cpu_abi = "arm64-v8a"
            if (cpu_abi == abiInfo) return@let cpu_abi

            // For example, "arm64-v8a" matches the third candidate, while "x86_64" matches none
            // and is shown as "armeabi".
            cpu_abi = "armeabi"
            cpu_abi
        }

        mBinding.i.text = let {
            // Boot time is the current wall-clock time minus the milliseconds since boot, which
            // include deep sleep. For example, 3,600,000 ms since boot shows a time one hour
            // before now, formatted in the default time zone.
            val bootTime: Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(bootTime))
        }

        mBinding.h.text = android.os.Build.MANUFACTURER

        mBinding.p.text = let {
            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: NetworkInfo? = cm.activeNetworkInfo
            // Having no active network, or one reported as unavailable, gives the no-network
            // label. Wi-Fi and mobile get their own labels, and any other type, such as Ethernet,
            // falls through to the unknown-network label at the end.
            if (info == null || !info.isAvailable) {
                return@let "无网络"
            }
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    return@let "WIFI"
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    return@let "数据流量"
                }
                else -> {}
            }
            "未知网络"
        }

        // Start the network test, then restart the speed test, cancelling any previous run
        val networkTestCallback = NetworkTestCallback(this)
        // The task runs on the IO dispatcher. Its job is kept in a field so that onDestroy can
        // cancel it.
        networkTestJob = CoroutineScope(Dispatchers.IO).launch(block = NetworkTestTask(this, networkTestCallback))
        val speedTester = SpeedTester.instance
        val speedTestCallback = SpeedTestCallback(this)
        speedTester.job?.cancel()
        // The job is stored on the shared SpeedTester rather than on the activity, so the cancel
        // above can reach a run started by an earlier screen. The scope is not tied to this
        // activity's lifecycle.
        speedTester.job = CoroutineScope(Dispatchers.Main).launch { startTestCoroutine(speedTester, speedTestCallback) }

        mBinding.u.text = let {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blocSize = statFs.blockSizeLong

            val blocCount = statFs.blockCountLong

            // GiB to two places: 4096-byte blocks × 30,000,000 blocks = 122,880,000,000 bytes →
            // "114.44G".
            BigDecimal(blocSize * blocCount).divide(BigDecimal(1024 * 1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).toString() + "G"
        }

        mBinding.w.text = let {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blocSize = statFs.blockSizeLong

            // availableBlocksLong counts only blocks that apps may use, so this can be lower than
            // the partition's raw free space.
            val availableBlock = statFs.availableBlocksLong

            BigDecimal(blocSize * availableBlock).divide(BigDecimal(1024 * 1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).toString() + "G"
        }

        mBinding.v.text = let {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blocSize = statFs.blockSizeLong

            val blocCount = statFs.blockCountLong

            val availableBlock = statFs.availableBlocksLong

            // Used space is shown in whole GiB because the Long division truncates before
            // BigDecimal wraps the result. For example, 122,880,000,000 − 32,212,254,720 =
            // 90,667,745,280 bytes gives 84 and shows "84G", with no decimal part, unlike the
            // other storage labels.
            BigDecimal(((blocSize * blocCount) - (availableBlock * blocSize)) / (1024 * 1024 * 1024)).toString() + "G"
        }

        mBinding.x.text = let {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blocSize = statFs.blockSizeLong

            val blocCount = statFs.blockCountLong

            val availableBlock = statFs.availableBlocksLong

            // Free space as a percentage to two places: 30 of 120 GiB free gives "25.00%".
            BigDecimal((availableBlock * blocSize) * 100).divide(BigDecimal(blocSize * blocCount), 2, BigDecimal.ROUND_HALF_UP).toString() + "%"
        }
    }

    /**
     * Created together with the activity. It is an inner class so that it can write to mBinding.
     */
    private val batteryReceiver = BatteryReceiver()

    /**
     * Set in initView and cancelled in onDestroy. If initView never ran it stays null, which the
     * safe call handles.
     */
    private var networkTestJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state at once
        // and the labels fill without waiting for a change.
        registerReceiver(batteryReceiver, intentFilter)
    }

    inner class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { mIntent->
                val level: Int = mIntent.getIntExtra("level", 0)
                val voltage: Int = mIntent.getIntExtra("voltage", 0)
                val temperature: Int = mIntent.getIntExtra("temperature", 0)
                //电池电量（x%）
                mBinding.o.text = "${level}%"

                // Temperature arrives in tenths of a degree Celsius, so 315 shows as "31.5°".
                // String.format uses the default locale.
                val battery10Times: Double = temperature * 0.1
                //电池温度
                mBinding.k.text = "${String.format("%.1f", battery10Times)}°"

                // Voltage arrives in millivolts, so 4123 shows as "4.12V".
                val battery1000Times: Double = voltage * 0.001
               //电池电压（x.xxV）
                mBinding.m.text = "${String.format("%.2f", battery1000Times)}V"

                //电池状态
                var mhealth =mIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                // Health values that are not listed, such as cold or unspecified failure, leave
                // the label with its previous text.
                when (mhealth) {
                    BatteryManager.BATTERY_HEALTH_UNKNOWN -> {//未知错误
                        mBinding.l.text = "未知错误"
                    }
                    BatteryManager.BATTERY_HEALTH_GOOD ->{//电池状态良好
                        mBinding.l.text = "电池状态良好"
                    }
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> {//电池过热
                        mBinding.l.text = "电池过热"
                    }
                    BatteryManager.BATTERY_HEALTH_DEAD -> {//电池无电
                        mBinding.l.text = "电池没有电"
                    }
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ->{//电池电压过高
                        mBinding.l.text = "电池电压过高"
                    }
                }

                //电池充电状态
                val chargeStatus: Int = mIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                // An unknown status, which is also the default when the extra is missing, matches
                // no branch and leaves the label unchanged.
                when (chargeStatus) {
                    BatteryManager.BATTERY_STATUS_CHARGING -> {//充电状态
                        mBinding.n.text = "充电状态"
                    }
                    BatteryManager.BATTERY_STATUS_DISCHARGING -> {//放电状态
                        mBinding.n.text = "放电状态"
                    }
                    BatteryManager.BATTERY_STATUS_FULL -> {
                        mBinding.n.text = "充满电"
                    }
                    BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {
                        mBinding.n.text = "未知状态"
                    }
                }
            }
        }
    }

    override fun initDataObserver() {
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate. Skipping it would leave the receiver
        // registered after the activity is destroyed.
        unregisterReceiver(batteryReceiver)
        networkTestJob?.cancel()
        SpeedTester.instance.also { speedTester->
            // Stop all downloads.
            AriaDownloadManagement.getInstance().stopAllDownloadFile(true)
            // The flag lives on the shared instance, so it stays false after this activity is
            // gone.
            speedTester.testing = false;
        }
    }
}
