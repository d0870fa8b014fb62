/*
 * Fetches feed ad data for `id` from the ad repository and turns the result into a load state. A
 * success wraps the data in a `LocalFeedAd`. An error becomes a fixed error state, and the
 * repository's own code appears only in the log.
 */
package com.pelsavel.android.me.core.feed

import android.app.Activity
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.utils.AdLog

@RestrictTo(RestrictTo.Scope.LIBRARY)
class TestLocalFeedAdLoader(val id: String) : AdLoader {

    override suspend fun load(activity: Activity): com.pelsavel.android.me.core.AdLoadState {
        AdLog.d(TAG, "start to local feed with id $id.")
        val result = Repositories.adRepository.loadFeedAd(id)
        return if (result is Result.Success) {
            AdLog.d(TAG, "local feed with id $id load success.")
            com.pelsavel.android.me.core.AdLoadState.Success(LocalFeedAd(result.data))
        } else if (result is Result.Error) {
            AdLog.d(
                TAG, "local feed with id $id load failed, " +
                        "code ${result.error.errorCode}, message ${result.error.errorMessage}"
            )
            // Every repository error maps to code -5 with the repository's message. For example,
            // an error with code 404 still reports -5.
            com.pelsavel.android.me.core.AdLoadState.Error(
                -5,
                result.error.errorMessage
            )
        } else {
            // Reached only if `Result` is neither `Success` nor `Error`.
            throw IllegalStateException("should not reached.")
        }
    }

    companion object {
        private val TAG = "CJAdSdk.AdLoad.Feed"
    }
}
