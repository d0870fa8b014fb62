/*
 * Loads one interstitial ahead of time and parks it in the shared ad pool. The outcome only
 * reaches the log and is never returned to the caller.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.interstitial.InterstitialAdLoader
import com.pelsavel.android.me.utils.AdLog

public suspend fun preloadInterstitialAd(activity: Activity) {
    val adLoader = InterstitialAdLoader(false)

    when(val state = adLoader.load(activity)) {
        is AdLoadState.Success -> {
            // add it to adPool
            AdLoaders.adPool.add(state.ad)
            AdLog.d("CJAdSdk.AdLoad", "preload InterstitialAd success.")
        }
        else -> {
            AdLog.d("CJAdSdk.AdLoad", "preload InterstitialAd failed.")
        }
    }
}
