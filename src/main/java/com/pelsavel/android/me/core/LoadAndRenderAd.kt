/*
 * Suspends until the load finishes. On success it hands the ad to the caller before rendering it.
 * On error only the failure code is passed on.
 */
package com.pelsavel.android.me.core

import android.app.Activity

public suspend inline fun <reified T : Ad> AdLoader.loadAndRenderAd(
    activity: Activity,
    onAdLoaded: (T) -> Unit,
    renderer: AdRenderer<T, AdRenderCallback>,
    renderCallback: AdRenderCallback,
    onAdLoadFailed: (code: Int) -> Unit
) {
    when(val state = load(activity)) {
        is AdLoadState.Success -> {
            // The cast is reified, so a loaded ad of another type throws here.
            val ad = state.ad as T
            // invoke the callback
            onAdLoaded(ad)

            // start rendering
            renderer.render(ad, renderCallback)
        }
        is AdLoadState.Error -> {
            onAdLoadFailed(state.code)
        }
    }
}
