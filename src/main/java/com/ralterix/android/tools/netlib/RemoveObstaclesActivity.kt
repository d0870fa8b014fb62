/*
 * Shows the result of one obstacle-removal check. loadData reads the function from the intent and
 * shows its title, then on a coroutine asks NetworkUtil whether a connection exists and pings only
 * if it does, turning both answers into one status line. The companion's startActivity packs the
 * layout, ad type, status-bar font, function and config as named extras. Of these, this class
 * reads only "function".
 */
package com.ralterix.android.tools.netlib

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A clean-up of the obstacle grid or the safety hub (上不了网 … 网络优化, the "function" extra):
 * checks the connection and how fast the speed test's ping host answers, then tells the result.
 */
class RemoveObstaclesActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_remove_obstacles

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTopBar()
    }

    override fun loadData() {
        // A missing extra, or one of another type, falls back to function2, so the screen still
        // gets a title and runs a check.
        val function = intent.getSerializableExtra("function") as? RemoveObstaclesFunction ?: RemoveObstaclesFunction.function2
        findViewById<TextView?>(R.id.must_title_tv)?.text = function.functionDesc
        val result = findViewById<TextView?>(R.id.must_result_tv)
        result?.text = "正在检测网络..."
        launch {
            val connected = NetworkUtil.isConnected()
            // The ping runs on Dispatchers.IO, away from the main thread. When offline, -1 stands
            // in so that no probe is made at all.
            val delay = if (connected) withContext(Dispatchers.IO) { NetworkUtil.ping() } else -1L
            // !connected is tested first, so being offline never reaches the delay test even
            // though delay is then -1. A ping that returns -1 while connected shows the retry
            // message instead.
            result?.text = when {
                !connected -> "网络未连接，请检查WiFi或移动数据是否打开"
                delay < 0 -> "网络连接异常，请稍后重试"
                else -> "${function.functionDesc}检测完成，网络延迟${delay}ms"
            }
        }
    }

    companion object {
        /**
         * function has no default, so every caller must name it. The other parameters map
         * one-to-one onto extras.
         */
        fun startActivity(
            activity: Activity,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true,
            function: RemoveObstaclesFunction,
            config: RemoveObstaclesConfig = RemoveObstaclesConfig()
        ) {
            val intent = Intent(activity, RemoveObstaclesActivity::class.java)
            // The layout extra is left out entirely when null, rather than put as null.
            layoutResID?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("function", function)
            intent.putExtra("config", config)
            activity.startActivity(intent)
        }
    }
}
