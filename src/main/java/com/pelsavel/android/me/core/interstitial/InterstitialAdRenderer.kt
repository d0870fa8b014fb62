/*
 * Shows a loaded InterstitialAd over the given activity and passes its show and close events to
 * the render callback. If the mediation manager is not ready, nothing is shown and the callback
 * gets onAdClosed at once. Otherwise the interaction listener is set before showFullScreenVideoAd
 * is called. On show it reports the displayed eCPM and attaches the bid view; on close it removes
 * that view.
 */
package com.pelsavel.android.me.core.interstitial

import android.app.Activity
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.core.BidFloatManager
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.repository.localcache.AdConfigCache

@RestrictTo(RestrictTo.Scope.LIBRARY)
class InterstitialAdRenderer(private val activity: Activity) :
    AdRenderer<InterstitialAd, AdRenderCallback> {

    override fun render(ad: InterstitialAd, renderCallback: AdRenderCallback) {
        val videoAd = ad.ad
        if (videoAd.mediationManager.isReady) {
            videoAd.setFullScreenVideoAdInteractionListener(object :
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    // Both the cpm report and the AdShowed event use showEcpm, with the value
                    // converted through toCpmInt. Both are skipped together when the manager or
                    // its eCPM is null.
                    videoAd.mediationManager?.showEcpm?.let {
                        ReportHelper.reportCpm(
                            it.sdkName ?: "",
                            if (ad.fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial,
                            cpm = ReportHelper.toCpmInt(it.ecpm)
                        )

                        ReportHelper.reportAdEvent(
                            ad.requestId,
                            ReportHelper.AdEventType.AdShowed,
                            it.sdkName ?: "",
                            adPosition = if (ad.fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial,
                            cpm = ReportHelper.toCpmInt(it.ecpm)
                        )
                    }

                    BidFloatManager.attackBidView(activity, AdConfigCache.businessId, true)

                    renderCallback.onAdShow(ad, 0, 0)
                }

                override fun onAdVideoBarClick() {}

                override fun onAdClose() {
                    // Removes the bid view attached in onAdShow before telling the callback, so
                    // the activity is not left with it.
                    BidFloatManager.removeBidView(activity)
                    renderCallback.onAdClosed(ad)
                }

                override fun onVideoComplete() {}

                override fun onSkippedVideo() {}
            })

            videoAd.showFullScreenVideoAd(activity)
        } else {
            renderCallback.onAdClosed(ad)
        }
    }
}
