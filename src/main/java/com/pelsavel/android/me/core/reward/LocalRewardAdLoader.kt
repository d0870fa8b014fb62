/*
 * Loads a locally served reward video instead of an SDK ad and returns the outcome as an
 * AdLoadState. It checks three things in order: network connectivity, whether AdLoopPlayCache
 * allows a local reward now, and whether the ad repository returns a random video.
 */
package com.pelsavel.android.me.core.reward

import android.app.Activity
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.NetworkUtils

class LocalRewardAdLoader: AdLoader {

    override suspend fun load(activity: Activity): AdLoadState {
        // With no connection it shows a toast and fails with code -99, the same code
        // LocalRewardAdRenderer reports through onInvalid.
        if (!NetworkUtils.isNetworkConnected()) {
            AdLoaders.toast(activity, "当前网络状态不佳")
            return AdLoadState.Error(-99, "当前网络状态不佳")
        }
        if (!AdLoopPlayCache.canLoadLocalReward()) {
            AdLog.d("CJAdSdk.AdLoad.Feed", "local reward video can not load this time. skip.")
            return AdLoadState.Error(200, "local reward ad can not load this time. skip.")
        }
        AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random reward video.")
        // A repository error maps to code -5 with its message, and success wraps the VideoBean in
        // a LocalRewardAd. Any other Result subtype throws.
        return when (val result = Repositories.adRepository.loadRandomVideo()) {
            is Result.Error -> {
                AdLoadState.Error(-5, result.error.errorMessage)
            }
            is Result.Success -> {
                AdLog.d("CJAdSdk.AdLoad.Feed", "local random reward video load success.")
                AdLoadState.Success(LocalRewardAd(result.data))
            }
            else -> throw IllegalStateException("should not reached.")
        }
    }
}
