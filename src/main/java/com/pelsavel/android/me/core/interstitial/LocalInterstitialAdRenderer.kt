/*
 * Shows a local insert ad by storing the ad and its callback in LocalInsertAdActivity's static
 * fields and launching that activity with the ad's bean. onAdShow is reported right after the
 * launch call, not when the activity appears.
 */
package com.pelsavel.android.me.core.interstitial

import android.app.Activity
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.activity.LocalInsertAdActivity
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalInterstitialAdRenderer(private val activity: Activity) :
    AdRenderer<LocalInterstitialAd, AdRenderCallback> {
    override fun render(ad: LocalInterstitialAd, renderCallback: AdRenderCallback) {
        LocalInsertAdActivity.cacheAd = ad
        LocalInsertAdActivity.cacheAdRenderCallback = renderCallback
        LocalInsertAdActivity.launch(activity, ad.adBean)
        renderCallback.onAdShow(ad, 0, 0)
    }
}
