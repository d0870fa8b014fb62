/*
 * Loads one feed ad from the TTAdSdk and turns the listener-based result into a suspending
 * AdLoadState. Each load makes a fresh UUID request id. That id tags the logs and report events,
 * and it is stored in the FeedAd so the renderer can report against the same id later. The slot is
 * built from the configured feed ad id and the width given to the constructor. A failure, or a
 * success with no ad, comes back as AdLoadState.Error rather than as an exception.
 */
package com.pelsavel.android.me.core.feed

import android.app.Activity

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.repository.ReportHelper.AdEventType
import com.pelsavel.android.me.repository.ReportHelper.AdPositionType
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DisplayHelper

import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class FeedAdLoader(private val expectedWidth: Int) : AdLoader {

    companion object {
        /**
         * The slot asks for exactly one ad, unmuted at full volume, with bid notification turned
         * on. Only the first ad in the result list is ever used.
         */
        private fun createFeedAdSlot(width: Int): AdSlot {
            return AdSlot.Builder()
                .setCodeId(AdSdk.adConfig.adParamsProvider.feedAdId)
                .setExpressViewAcceptedSize(DisplayHelper.pxToDp(width).toFloat(), 0f)
                .setImageAcceptedSize(width, 0)
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build())
                .build()
        }
    }

    override suspend fun load(activity: Activity): AdLoadState {
        val requestId = UUID.randomUUID().toString()
        AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd start to load , requestId ${requestId}")
        // suspendCoroutine allows only one resume. Each listener path below resumes exactly once,
        // and the SDK callbacks are what bring the suspended load back.
        return suspendCoroutine { continuation ->
            TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(
                createFeedAdSlot(
                    expectedWidth
                ),
                object : TTAdNative.FeedAdListener {
                    override fun onError(code: Int, message: String?) {
                        AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd load failed, requestId ${requestId}, code ${code}, message ${message}")
                        // The SDK error code is reported as a string, but the returned Error
                        // always carries -6 together with the SDK's message.
                        ReportHelper.reportAdEvent(requestId, AdEventType.AdError, adPosition = AdPositionType.Feed, errorCode = code.toString())
                        continuation.resume(AdLoadState.Error(-6, message))
                    }

                    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                        // A null list and an empty list are treated the same way: both resume with
                        // Error(-6).
                        val ad = ads?.firstOrNull()
                        if (ad == null) {
                            AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd loaded, no ad found, requestId $requestId")
                            continuation.resume(AdLoadState.Error(-6, "ads is empty, no ad will display."))
                        } else {
                            AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd load success, requestId $requestId")
                            // The loaded event is reported only when the mediation manager
                            // provides a best eCPM. If it does not, the load still succeeds but
                            // nothing is reported.
                            ad.mediationManager?.bestEcpm?.let {
                                ReportHelper.reportAdEvent(requestId, AdEventType.AdLoaded, it.sdkName ?: "", AdPositionType.Feed, ReportHelper.toCpmInt(it.ecpm))
                            }
                            continuation.resume(AdLoadState.Success(FeedAd(ad, requestId)))
                        }
                    }
                }
            )
        }
    }
}
