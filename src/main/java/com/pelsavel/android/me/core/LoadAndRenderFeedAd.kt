/*
 * Loads one ad with the loader. On success it reports the ad as a FeedAd and then renders it; on
 * error only onAdFinished runs.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.feed.FeedAd

suspend fun loadAndRenderFeedAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: ((FeedAd) -> Unit),
    renderer: AdRenderer<FeedAd, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when (val resp = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException unless the loader yields a FeedAd.
            val ad = resp.ad as FeedAd
            onAdLoaded(ad)
            renderer.render(ad, renderCallback)
        }
        is AdLoadState.Error -> {
            resp.code
            onAdFinished()
        }
    }
}
