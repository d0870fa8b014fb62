/*
 * Loads one ad, casts it to LocalInterstitialAd, reports it and renders it with renderCallback. A
 * load error skips both steps and calls onAdFinished instead.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.interstitial.LocalInterstitialAd

suspend fun loadAndRenderLocalInterstitialAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer<LocalInterstitialAd, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when (val resp = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException unless the loader yields a LocalInterstitialAd, before
            // onAdLoaded runs.
            val ad = resp.ad as LocalInterstitialAd
            onAdLoaded(ad)
            // Rendering starts only after onAdLoaded returns.
            renderer.render(ad, renderCallback)
        }
        is AdLoadState.Error -> {
            resp.code
            // The caller is still told that the flow ended, even though nothing was shown.
            onAdFinished()
        }
    }
}
