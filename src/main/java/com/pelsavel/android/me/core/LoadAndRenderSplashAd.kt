/*
 * Loads one ad for the activity. On success it reports the ad to onAdLoaded and then renders it
 * with renderCallback; a load error only calls onAdFinished.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.splash.SplashAd

internal suspend fun loadAndRenderSplashAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer<SplashAd, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when (val state = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException if the loaded ad is not a SplashAd.
            val splashAd = state.ad as SplashAd
            onAdLoaded(splashAd)
            renderer.render(splashAd, renderCallback)
        }

        is AdLoadState.Error -> {
            @Suppress("UNUSED_VARIABLE") val failCode = state.code
            onAdFinished()
        }
    }
}
