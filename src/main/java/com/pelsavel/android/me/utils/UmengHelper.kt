package com.pelsavel.android.me.utils

import android.app.Application
import android.content.Context
import com.pelsavel.android.me.core.AdSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Umeng statistics under AdConfig.umengAppKey and the app's channel: preInit collects nothing,
 * init (after the privacy consent) starts it.
 */
object UmengHelper {
    fun preInit(context: Context) {
        UMConfigure.preInit(context, AdSdk.adConfig.umengAppKey, AdSdk.channel)
    }

    fun init(app: Application) {
        UMConfigure.init(app, AdSdk.adConfig.umengAppKey, AdSdk.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    fun onEvent(context: Context, event: String) {
        MobclickAgent.onEvent(context, event)
    }
}
