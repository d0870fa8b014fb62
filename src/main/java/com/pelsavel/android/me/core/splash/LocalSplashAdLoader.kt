/*
 * Decides whether a locally cached splash ad may be shown now and, if so, asks the ad repository
 * for a random one, turning the repository Result into an AdLoadState. A refusal from the play
 * cache gives error code 200. A repository failure gives -5 with the repository's message. Success
 * wraps the data in a LocalSplashAd for the renderer.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity

import androidx.annotation.RestrictTo

import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.utils.AdLog

/**
 * Read the local splash ads.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class LocalSplashAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadState {
        // The play-cache gate runs first, so the repository is never queried when a local splash
        // is not allowed.
        if (!AdLoopPlayCache.canLoadLocalSplash()) {
            AdLog.d("CJAdSdk.AdLoad.Feed", "local splash ad can not load this time. skip.")
            return AdLoadState.Error(200, "local splash ad can not load this time. skip.")
        }
        AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random splash ad.")
        val adRepository = Repositories.adRepository
        return when (val adResult = adRepository.loadRandomSplash()) {
            is Result.Success -> {
                AdLog.d("CJAdSdk.AdLoad.Feed", "local random splash ad load success.")
                AdLoadState.Success(LocalSplashAd(adResult.data))
            }
            is Result.Error -> {
                AdLog.d("CJAdSdk.AdLoad.Feed", "local random random splash ad load failed, " +
                        "code ${adResult.error.errorCode}, message ${adResult.error.errorMessage}")

                AdLoadState.Error(-5, adResult.error.errorMessage)
            }
            else -> throw IllegalStateException("should not reached.")
        }
    }
}
