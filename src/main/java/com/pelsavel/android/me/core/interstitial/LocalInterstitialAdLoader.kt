/*
 * Loads a random locally served insert ad, gated by AdLoopPlayCache. When the cache says a local
 * insert cannot load now, it returns Error(200) without calling the repository. Otherwise it asks
 * the ad repository for a random insert and maps Success to a LocalInterstitialAd and Error to
 * Error(-5) with the repository's message.
 */
package com.pelsavel.android.me.core.interstitial

import android.app.Activity
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.utils.AdLog

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalInterstitialAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadState {
        // Code 200 marks this skip, which keeps it apart from the -5 used for a repository
        // failure.
        return if (!AdLoopPlayCache.canLoadLocalInsert()) {
            AdLog.d(
                "CJAdSdk.AdLoad.Feed",
                "local insert ad can not load this time. skip."
            )
            AdLoadState.Error(
                200,
                "local insert ad can not load this time. skip."
            )
        } else {
            AdLog.d(
                "CJAdSdk.AdLoad.Feed",
                "start to local random insert ad."
            )
            // The Result is matched for Success and Error only; any other subtype throws
            // IllegalStateException.
            when (val res = Repositories.adRepository.loadRandomInsert()) {
                is Result.Success -> {
                    AdLog.d(
                        "CJAdSdk.AdLoad.Feed",
                        "local random insert ad load success."
                    )
                    AdLoadState.Success(LocalInterstitialAd(res.data))
                }
                is Result.Error -> {
                    AdLog.d(
                        "CJAdSdk.AdLoad.Feed",
                        "local random random insert ad load failed, code ${res.error.errorCode}, message ${res.error.errorMessage}"
                    )
                    AdLoadState.Error(-5, res.error.errorMessage)
                }
                else -> throw IllegalStateException("should not reached.")
            }
        }
    }
}
