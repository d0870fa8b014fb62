/*
 * Loads one specific local insert ad by the id given to the constructor, without the
 * AdLoopPlayCache check used by the random loader. The repository's Success becomes a
 * LocalInterstitialAd, and its Error becomes Error(-5) with the repository's message.
 */
package com.pelsavel.android.me.core.interstitial

import android.app.Activity
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.Repositories
import com.pelsavel.android.me.utils.AdLog

/**
 * test ad by id
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class TestLocalInterstitialAdLoader(private val id: String) : AdLoader {

    override suspend fun load(activity: Activity): AdLoadState {
        return run {
            AdLog.d(
                "CJAdSdk.AdLoad.Feed",
                "start to local insert ad with id $id."
            )
            // Every call reaches loadInsertAd with the same id. A Result subtype other than
            // Success or Error throws IllegalStateException.
            when (val res = Repositories.adRepository.loadInsertAd(id)) {
                is Result.Success -> {
                    AdLog.d(
                        "CJAdSdk.AdLoad.Feed",
                        "local insert ad with id $id load success."
                    )
                    AdLoadState.Success(LocalInterstitialAd(res.data))
                }
                is Result.Error -> {
                    AdLog.d(
                        "CJAdSdk.AdLoad.Feed",
                        "local random insert ad with id $id load failed, code ${res.error.errorCode}, message ${res.error.errorMessage}"
                    )
                    AdLoadState.Error(-5, res.error.errorMessage)
                }
                else -> throw IllegalStateException("should not reached.")
            }
        }
    }
}
