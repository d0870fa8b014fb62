/*
 * Loads one ad with the loader. On success it hands the InterstitialAd to onAdLoaded and then
 * renders it with renderCallback; on error it only calls onAdFinished.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.interstitial.InterstitialAd

suspend fun loadAndRenderInterstitialAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: ((InterstitialAd) -> Unit),
    renderer: AdRenderer<InterstitialAd, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when (val resp = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Any other ad type throws ClassCastException here, before onAdLoaded.
            val ad = resp.ad as InterstitialAd
            onAdLoaded(ad)
            renderer.render(ad, renderCallback)
        }
        is AdLoadState.Error -> {
            resp.code
            onAdFinished()
        }
    }
}
