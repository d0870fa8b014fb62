/*
 * Loads one ad and treats it as a LocalFeedAd: onAdLoaded first, then render. On a load error only
 * onAdFinished runs.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.feed.LocalFeedAd

suspend fun loadAndRenderLocalFeedAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer<LocalFeedAd, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when (val resp = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException unless the loader yields a LocalFeedAd.
            val ad = resp.ad as LocalFeedAd
            onAdLoaded(ad)
            renderer.render(ad, renderCallback)
        }
        is AdLoadState.Error -> {
            resp.code
            onAdFinished()
        }
    }
}
