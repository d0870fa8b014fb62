/*
 * Shows a loaded FeedAd inside a given container, for express-rendered ads only. render installs a
 * dislike callback and an express render listener, then starts SDK rendering. When rendering
 * succeeds, the ad view is placed in the container. When the ad is shown, the eCPM is reported
 * once per request id and onAdShow is sent with the container size. A dislike clears the
 * container, forgets the request id, destroys the ad and reports it closed.
 */
package com.pelsavel.android.me.core.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.repository.ReportHelper.AdEventType
import com.pelsavel.android.me.repository.ReportHelper.AdPositionType
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DisplayHelper

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class FeedAdRenderer(
    private val activity: Activity,
    private val adContainer: ViewGroup,
    private val onCpmCallback: (String, Int) -> Unit = {
            _, _ ->
    }
) : AdRenderer<FeedAd, AdRenderCallback> {
    companion object {
        // Request ids whose show event has already been reported
        private val reportedRequestIdSet = HashSet<String>()
    }

    override fun render(ad: FeedAd, renderCallback: AdRenderCallback) {
        val nativeAd = ad.nativeAd
        // Ads that are not express are failed with -1 right away, and no listeners are attached to
        // them.
        if (!nativeAd.mediationManager.isExpress) {
            renderCallback.onAdShowFail(-1, "自渲染暂不支持")
            return
        }

        nativeAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd on dislike clicked ")
                adContainer.removeAllViews()
                // The request id is removed before destroy, so the set does not keep ids for ads
                // that are gone.
                reportedRequestIdSet.remove(ad.requestId)
                ad.destroy()
                renderCallback.onAdClosed(ad)
            }

            override fun onCancel() {}

        })

        nativeAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onAdShow() {
                // The shown cpm goes to onCpmCallback and to both reporting calls. This happens
                // only on the first show of a request id.
                if (!reportedRequestIdSet.contains(ad.requestId)) {
                    ad.nativeAd.mediationManager?.showEcpm?.let {
                        val cpm = ReportHelper.toCpmInt(it.ecpm)
                        onCpmCallback(ad.requestId, cpm)
                        ReportHelper.reportCpm(it.sdkName ?: "", AdPositionType.Feed, cpm)
                        ReportHelper.reportAdEvent(ad.requestId, AdEventType.AdShowed, it.sdkName ?: "", AdPositionType.Feed, cpm)
                        // The id is recorded only inside the let. If showEcpm is null, nothing is
                        // reported and a later onAdShow will try again.
                        reportedRequestIdSet.add(ad.requestId)
                    }
                }
                // The size is read in a posted runnable rather than straight away, so it comes on
                // a later main-thread turn, after the container has had a chance to lay out the
                // added view.
                adContainer.post {
                    renderCallback.onAdShow(ad, adContainer.width, adContainer.height)
                }

            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd onRenderFail code $code, message $msg`")
                renderCallback.onAdShowFail(code, msg)
            }

            override fun onAdClick() {
                renderCallback.onAdClicked(ad)
            }

            override fun onRenderSuccess(view: View?, wdp: Float, hdp: Float, isSDKRender: Boolean) {
                val adView = ad.adView
                if (adView != null) {
                    val layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // The ad view is detached from any earlier parent first, because addView
                    // throws if the child already has a parent. Clearing the container means only
                    // this ad is left in it.
                    DisplayHelper.removeFromParent(adView)
                    adContainer.removeAllViews()
                    adContainer.addView(adView, layoutParams)
                    AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess. ")
                } else {
                    AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess, but adView is null")
                }
            }

        })
        // Both listeners have to be set before this call, since they receive the render and show
        // callbacks that follow it.
        nativeAd.render()
    }
}
