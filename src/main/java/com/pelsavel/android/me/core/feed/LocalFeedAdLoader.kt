/*
 * Serves a feed ad from the local repository instead of the SDK, but only when AdLoopPlayCache
 * allows it. A repository success is wrapped in a LocalFeedAd, and a repository error becomes
 * Error(-5) carrying the repository's message. When loading is not allowed, it returns Error(200)
 * without touching the repository.
 */
package com.pelsavel.android.me.core.feed

import android.app.Activity

import androidx.annotation.RestrictTo

import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.utils.AdLog

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class LocalFeedAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadState {
        if (AdLoopPlayCache.canLoadLocalFeed()) {
            AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random feed.")
            // Only Success and Error are handled. Any other Result subtype throws
            // IllegalStateException.
            when (val result= Repositories.adRepository.loadRandomFeed()) {
                is Result.Success -> {
                    AdLog.d("CJAdSdk.AdLoad.Feed", "local random feed load success.")
                    // The cast assumes the repository returns a FeedBean. Any other data type
                    // would throw ClassCastException here.
                    return AdLoadState.Success(LocalFeedAd(result.data as FeedBean))
                }
                is Result.Error -> {
                    AdLog.d("CJAdSdk.AdLoad.Feed", "local random feed load failed, code ${result.error.errorCode}, message ${result.error.errorMessage}")
                    return AdLoadState.Error(-5, result.error.errorMessage)
                }
                else -> throw IllegalStateException("should not reached.")
            }
        } else {
            val msg = "local feed ad can not load this time. skip."
            AdLog.d("CJAdSdk.AdLoad.Feed", msg)
            return AdLoadState.Error(200, msg)
        }
    }

}
