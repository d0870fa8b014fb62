/*
 * Loads one ad and renders it as a LocalRewardAd; if loading fails, the error code decides between
 * the reward callback and the invalid callback.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.core.reward.LocalRewardAd

suspend fun loadAndRenderLocalRewardAd(
    loader: AdLoader,
    activity: Activity,
    renderer: AdRenderer<LocalRewardAd, RewardAdRenderCallback>,
    callback: RewardAdRenderCallback,
    onReward: () -> Unit,
    onInvalid: (Int) -> Unit,
) {
    when (val loadState = loader.load(activity)) {
        is AdLoadState.Success -> renderer.render(loadState.ad as LocalRewardAd, callback)
        is AdLoadState.Error -> {
            // A load error with code 200 still grants the reward.
            when (val code = loadState.code) {
                200 -> onReward()
                else -> onInvalid(code)
            }
        }
    }
}
