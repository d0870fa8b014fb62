/*
 * Holds no state of its own. Its work is setting up the status bar and wiring the back button, and
 * the rest of the page comes from its layout. Callers open it through startActivity with the
 * dark-font flag and the ad type as extras.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay

/** The device-safety page of the safety hub: its advice and a back button, as WiFiSafeActivity. */
class DevicesSafeActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_devices_safe

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            // Pushes the top bar below the status bar so the two do not overlap.
            titleBarMarginTop(R.id.rl_must_top)
            init()
        }
        // clickDelay wraps the tap with the timing kept in ViewClickDelay.
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
    }

    companion object {
        /**
         * Puts the dark-font flag under "darkID" and the ad type under "ad_type".
         */
        fun startActivity(context: Context, darkID: Boolean? = false, adType: Int = 0) {
            val intent = Intent(context, DevicesSafeActivity::class.java)
            intent.putExtra("darkID", darkID)
            intent.putExtra("ad_type", adType)
            context.startActivity(intent)
        }
    }
}
