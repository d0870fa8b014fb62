/*
 * Loads an ad and renders it as a RewardAd; if loading fails, code 200 still calls onReward and
 * any other code goes to onInvalid.
 */
package com.pelsavel.android.me.core

import android.app.Activity

import com.pelsavel.android.me.core.reward.RewardAd

suspend fun loadAndRenderRewardAd(
    loader: AdLoader,
    activity: Activity,
    renderer: AdRenderer<RewardAd, RewardAdRenderCallback>,
    callback: RewardAdRenderCallback,
    onReward: () -> Unit,
    onInvalid: (Int) -> Unit,
) {
    when (val loadState = loader.load(activity)) {
        is AdLoadState.Success -> renderer.render(loadState.ad as RewardAd, callback)
        is AdLoadState.Error -> {
            when (val code = loadState.code) {
                // For example, code 500 calls onInvalid(500).
                200 -> onReward()
                else -> onInvalid(code)
            }
        }
    }
}
