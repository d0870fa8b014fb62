/*
 * Forwards a splash ad's click, close and show events to an AdRenderCallback, then places the ad's
 * view in the given container. The listener is set before the view is attached. When the ad is
 * shown, its eCPM is converted once with ReportHelper.toCpmInt, passed to onCpmCallback and
 * reported as both a CPM value and an AdShowed event.
 */
package com.pelsavel.android.me.core.splash

import android.view.ViewGroup
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.utils.DisplayHelper

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashRender(
    private val adContainer: ViewGroup, val onCpmCallback: ((String, Int) -> Unit) = { _, _ -> })
    : AdRenderer<SplashAd, AdRenderCallback> {

    override fun render(ad: SplashAd, renderCallback: AdRenderCallback) {
        ad.splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener{
            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                renderCallback.onAdClicked(ad)
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                renderCallback.onAdClosed(ad)
            }

            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                // If mediationManager or showEcpm is null, the whole reporting block is skipped,
                // but onAdShow below still fires.
                ad.splashAd.mediationManager?.showEcpm?.apply {
                    val cpmInt = ReportHelper.toCpmInt(ecpm)
                    onCpmCallback.invoke(ad.requestId, cpmInt)
                    // A cold launch reports as Splash; any other launch reports as ReSplash.
                    val posType = if (ad.coldLaunch) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash
                    ReportHelper.reportCpm(sdkName?: "", posType, cpmInt)
                    ReportHelper.reportAdEvent(ad.requestId, ReportHelper.AdEventType.AdShowed, sdkName?:"", posType, cpmInt)
                }
                renderCallback.onAdShow(ad, 0, 0)
            }
        })
        // With a null adView nothing is attached and the container keeps its current children.
        ad.adView?.run {
            // Detaching first matters because adding a view that already has a parent throws
            // IllegalStateException; clearing the container leaves this ad as its only child.
            DisplayHelper.removeFromParent(this)
            adContainer.removeAllViews()
            adContainer.addView(this)
        }
    }
}
