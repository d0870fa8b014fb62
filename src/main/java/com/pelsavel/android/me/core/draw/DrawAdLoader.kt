/*
 * Requests a single draw-feed ad from the ad SDK and turns its listener callbacks into one
 * suspending result. load builds an ad slot from the configured ad id and the expected pixel size,
 * then makes a fresh request id and starts the SDK load. The listener resumes with either an error
 * state or a DrawAd that carries that id and the supplier, drama and episode ids. When mediation
 * offers a best eCPM, an AdLoaded event is reported before the success state is returned.
 */
package com.pelsavel.android.me.core.draw

import android.app.Activity
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.DisplayHelper
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
class DrawAdLoader(
    private val expectedWidth: Int,
    private val expectedHeight: Int,
    val supplierId: String,
    val dramaId: String,
    val episodeId: String
): AdLoader {

    /**
     * Each call makes its own UUID request id. That id appears in every log line and report for
     * this load, and it is passed on to DrawAd so later show reports use the same id.
     */
    override suspend fun load(activity: Activity): AdLoadState {
        return suspendCoroutine { continuation ->
            val requestId = UUID.randomUUID().toString()

            AdLog.d(
                "CJAdSdk.AdLoad.Draw",
                "DrawAd start to load , requestId $requestId, supplierId: $supplierId, dramaId: $dramaId, episodeId: $episodeId"
            )

            val adSlot = createFeedAdSlot(expectedWidth, expectedHeight)
            // A new TTAdNative is created from the activity for every load, and the listener below
            // is the only code that resumes the coroutine.
            TTAdSdk.getAdManager().createAdNative(activity)
                    .loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener{

                        override fun onError(code: Int, message: String?) {
                            AdLog.e("CJAdSdk.AdLoad.Draw", "DrawAd load failed, requestId $requestId, code $code, message $message")
                            ReportHelper.reportAdEvent(
                                requestId = requestId,
                                eventType = ReportHelper.AdEventType.AdError,
                                adPosition = ReportHelper.AdPositionType.DrawFeed,
                                errorCode = code.toString()
                            )
                            // The report carries the SDK error code, but the caller always
                            // receives the fixed code -6 together with the SDK message.
                            continuation.resume(AdLoadState.Error(-6, message))
                        }

                        override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                            // Only the first ad is used. A null list and an empty list both go to
                            // the error branch, which reuses -6 and sends no report.
                            val ad = ads?.takeIf { it.isNotEmpty() }?.get(0)
                            if (ad == null){
                                AdLog.e("CJAdSdk.AdLoad.Draw", "DrawAd loaded, no ad found, requestId $requestId")
                                continuation.resume(AdLoadState.Error(-6, "DrawAd ads is empty, no ad will display."))
                            } else {
                                AdLog.d("CJAdSdk.AdLoad.Draw", "DrawAd load success, requestId $requestId ad size: ${ads?.size}")
                                ad.setCanInterruptVideoPlay(true)

                                // EcpmInfo
                                val mediationManager = ad.mediationManager
                                val bestEcpm = mediationManager?.bestEcpm
                                // The AdLoaded event is sent only when mediation provides a best
                                // eCPM. Without one, the load still succeeds but nothing is
                                // reported.
                                if (bestEcpm != null) {
                                    val ecpm = ReportHelper.toCpmInt(bestEcpm.ecpm)
                                    ReportHelper.reportAdEvent(
                                        requestId = requestId,
                                        eventType = ReportHelper.AdEventType.AdLoaded,
                                        platformId = bestEcpm.sdkName ?: "",
                                        adPosition = ReportHelper.AdPositionType.DrawFeed,
                                        cpm = ecpm
                                    )
                                }
                                continuation.resume(AdLoadState.Success(DrawAd(ad, requestId, supplierId, dramaId, episodeId)))
                            }
                        }
                    })

        }
    }

    /**
     * createFeedAdSlot reads no instance state, so it lives in the companion and takes the size as
     * arguments.
     */
    companion object {
        // Builds the ad slot for the draw feed ad
        private fun createFeedAdSlot(width: Int, height: Int): AdSlot {
            // The slot id comes from the global ad config. An empty id is only logged, and the
            // request is still built and sent with it.
            val adId = AdSdk.adConfig.adParamsProvider.drawFeedAdId
            if (adId.isEmpty()) {
                AdLog.e("CJAdSdk.AdLoad.Draw", "drawFeedAdId is empty, no ad will display.")
            }
            // The express size goes through pxToDp into dp while the image size keeps the raw
            // pixel values, so both describe the area the caller asked for.
            return AdSlot.Builder()
                // The ID of the ad slot
                .setCodeId(adId)
                // The size of ad slot. Unit: dp
                .setExpressViewAcceptedSize(
                    DisplayHelper.pxToDp(width).toFloat(),
                    DisplayHelper.pxToDp(height).toFloat()
                )
                // Set the size of the image. Unit: px
                .setImageAcceptedSize(width, height)
                // Set the number of requested ads
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build()
                )
                .build()
        }

    }
}
