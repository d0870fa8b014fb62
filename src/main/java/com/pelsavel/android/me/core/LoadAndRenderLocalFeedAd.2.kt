package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.feed.LocalFeedAd

internal suspend fun loadAndRenderLocalFeedAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when (val state = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException if the loader returns any ad other than a LocalFeedAd.
            val localFeedAd = state.ad as LocalFeedAd
            onAdLoaded(localFeedAd)

            renderer.render(localFeedAd, renderCallback)
        }

        is AdLoadState.Error -> {
            @Suppress("UNUSED_VARIABLE") val failCode = state.code
            // A load failure finishes at once; the error code is not passed on.
            onAdFinished()
        }
    }
}
