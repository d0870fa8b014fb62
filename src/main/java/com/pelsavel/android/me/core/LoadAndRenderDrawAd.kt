/*
 * Runs the same load-then-render flow, fixed to draw ads. A load error calls onAdFinished with no
 * code, so the error code is dropped.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.draw.DrawAd

public suspend fun AdLoader.loadAndRenderDrawAd(
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer<DrawAd, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit
) {
    when(val state = load(activity)) {
        is AdLoadState.Success -> {
            // The cast throws if the loader returns an ad that is not a DrawAd.
            val ad = state.ad as DrawAd
            // invoke the callback
            onAdLoaded(ad)

            // start rendering
            renderer.render(ad, renderCallback)
        }
        is AdLoadState.Error -> {
            onAdFinished()
        }
    }
}
