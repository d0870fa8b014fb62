/*
 * Loads one full-screen video ad from the ad SDK, using the full ad slot or the interstitial slot
 * as set by the constructor flag, and turns the SDK's listener callbacks into one suspending
 * result. load creates a request id, builds the slot with getAdSlotInterstitial, then suspends
 * until the listener resumes it. onError reports an error event and gives Error(-6). The cached
 * callback reports the best eCPM and gives Success wrapping an InterstitialAd that carries the
 * same request id.
 */
package com.pelsavel.android.me.core.interstitial

import android.app.Activity
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.utils.AdLog
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
class InterstitialAdLoader(private val fullAd: Boolean) : AdLoader {

    override suspend fun load(activity: Activity): AdLoadState {
        // A new id is made on every call and is logged, sent with both report events here and
        // stored in the resulting ad, so later show reports can be matched to this load.
        val requestId = UUID.randomUUID().toString()
        val logTag = if (fullAd) "CJAdSdk.AdLoad.Full" else "CJAdSdk.AdLoad.Insert"
        AdLog.d(
            logTag,
            "start to load interstitialAd , requestId $requestId."
        )
        // The coroutine stays suspended until a listener callback calls resume. Only onError and
        // the onFullScreenVideoCached overload that receives the ad do so.
        return suspendCoroutine {
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            adNative.loadFullScreenVideoAd(
                getAdSlotInterstitial(fullAd),
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        AdLog.e(
                            logTag,
                            "interstitialAd load failed, requestId $requestId, code $code, message $message"
                        )

                        ReportHelper.reportAdEvent(
                            requestId,
                            ReportHelper.AdEventType.AdError,
                            adPosition = if (fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial,
                            errorCode = code.toString()
                        )

                        it.resume(AdLoadState.Error(-6, message))
                    }

                    // This only logs and does not resume. The result is delivered once the ad is
                    // reported as cached.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                        AdLog.d(
                            logTag,
                            "interstitialAd onFullScreenVideoAdLoad, requestId $requestId"
                        )
                    }

                    // The no-argument variant is left empty. Resuming happens in the overload that
                    // receives the ad.
                    override fun onFullScreenVideoCached() {}

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                        AdLog.d(
                            logTag,
                            "interstitialAd onFullScreenVideoCached, load success. requestId $requestId"
                        )

                        // The loaded event is reported only when both the mediation manager and
                        // its best eCPM are present. A missing sdkName is sent as an empty string.
                        ad.mediationManager?.bestEcpm?.let { ecpm ->
                            ReportHelper.reportAdEvent(
                                requestId,
                                ReportHelper.AdEventType.AdLoaded,
                                ecpm.sdkName ?: "",
                                adPosition = if (fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial,
                                cpm = ReportHelper.toCpmInt(ecpm.ecpm)
                            )
                        }

                        it.resume(AdLoadState.Success(InterstitialAd(ad, fullAd, requestId)))
                    }
                })
        }
    }

    companion object {
        /**
         * Picks the full ad id or the interstitial id from the configured params provider. It then
         * requests vertical playback with sound on at full volume and bid notification enabled.
         */
        private fun getAdSlotInterstitial(full: Boolean): AdSlot {
            val adId = if (full) AdSdk.adConfig.adParamsProvider.fullAdId else AdSdk.adConfig.adParamsProvider.interstitialAdId
            return AdSlot.Builder()
                .setCodeId(adId)
                .setOrientation(TTAdConstant.VERTICAL) // 必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)//关闭静音
                        .setVolume(1F)//1F为最大音量 .0F-1.0F
                        .setBidNotify(true)
                        .build()
                ).build()
        }
    }
}
