/*
 * Loads an ad and passes it as a LocalSplashAd to onAdLoaded and then to the renderer; any load
 * error ends the splash through onAdFinished.
 */
package com.pelsavel.android.me.core

import android.app.Activity

import com.pelsavel.android.me.core.splash.LocalSplashAd

suspend fun loadAndRenderLocalSplashAd(
    loader: AdLoader, activity: Activity, onAdLoaded: (LocalSplashAd) -> Unit,
    renderer: AdRenderer<LocalSplashAd, AdRenderCallback>, callback: AdRenderCallback, onAdFinished: () -> Unit,
) {
    when (val loadState = loader.load(activity)) {
        is AdLoadState.Success -> {
            with(loadState.ad as LocalSplashAd) {
                // onAdLoaded gets the ad before render is called.
                onAdLoaded(this)
                renderer.render(this, callback)
            }
        }
        is AdLoadState.Error -> {
            loadState.code
            onAdFinished()
        }
    }
}
