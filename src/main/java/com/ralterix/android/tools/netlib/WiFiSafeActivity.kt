/*
 * Shows a screen with no data or observers of its own; it only styles the status bar and closes
 * when the back control is tapped. Loading is left to the base class. The companion helper builds
 * the launch intent, putting a "darkID" flag and an "ad_type" number into it.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay

class WiFiSafeActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_wifi_safe

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // The status bar font follows the inherited darkFront value, and the rl_must_top view is
        // pushed below the status bar; init() applies the settings chained before it.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBarMarginTop(R.id.rl_must_top)
            init()
        }
        findViewById<View>(com.ralterix.android.tools.netlib.R.id.iv_back).clickDelay {
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
    }

    companion object {
        private const val AD_TYPE = "ad_type"

        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
         */
        fun startActivity(
            context: Context,
            darkID: Boolean? = false,
            adType: Int = 0
        ) {
            val intent = Intent(context, WiFiSafeActivity::class.java)
            intent.putExtra("darkID", darkID)
            intent.putExtra("ad_type", adType)
            context.startActivity(intent)
        }
    }
}
