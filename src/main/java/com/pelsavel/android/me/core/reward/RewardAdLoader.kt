/*
 * Loads an SDK reward video and turns the SDK's listener callbacks into one suspending result.
 * load generates a UUID request id, shows a loading toast, builds a fresh ad slot, then suspends
 * until the listener resumes it from onError or from onRewardVideoCached. The same request id is
 * logged, sent with the error or loaded report, and stored in the resulting RewardAd.
 */
package com.pelsavel.android.me.core.reward

import android.app.Activity
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.pelsavel.android.me.core.AdLoadState
import com.pelsavel.android.me.core.AdLoader
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.utils.AdLog
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
class RewardAdLoader : AdLoader {

    companion object {
        /**
         * A getter, not a stored value, so each load builds a new AdSlot and reads rewardAdId from
         * the current AdSdk config. Audio is unmuted at full volume and bid notification is on.
         */
        private val adSlotRewardVideo: AdSlot
            get() = AdSlot.Builder()
                .setCodeId(AdSdk.adConfig.adParamsProvider.rewardAdId)
                .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false).setVolume(1.0f)
                        .setBidNotify(true).build()
                )
                .build()
    }

    override suspend fun load(activity: Activity): AdLoadState {
        val requestId = UUID.randomUUID().toString()
        AdLog.d("CJAdSdk.AdLoad.Reward", "start to load reward ad, requestId $requestId.")
        AdLoaders.toast(activity, "加载中，请稍后~")
        // suspendCoroutine bridges the callback API; the coroutine stays suspended until a
        // listener method calls resume.
        return suspendCoroutine { continuation ->
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadRewardVideoAd(adSlotRewardVideo, object : TTAdNative.RewardVideoAdListener {

                    override fun onError(code: Int, message: String) {
                        AdLog.e("CJAdSdk.AdLoad.Reward", "reward ad load failed, requestId $requestId , code $code, message $message.")
                        AdLoaders.toast(activity, "广告加载失败，请重试~")
                        // Reports AdError with the SDK's code as a string, then resumes with code
                        // -6 and the SDK message.
                        ReportHelper.reportAdEvent(requestId, ReportHelper.AdEventType.AdError, adPosition = ReportHelper.AdPositionType.RewardVideo, errorCode = code.toString())
                        continuation.resume(AdLoadState.Error(-6, message))
                    }

                    // Only logs; load resumes in onRewardVideoCached once the video is cached, not
                    // here.
                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                        AdLog.d("CJAdSdk.AdLoad.Reward", "reward ad load success, requestId $requestId.")
                    }

                    override fun onRewardVideoCached() {
                    }

                    // A null ad resumes with the same -6 code used for load errors, but sends no
                    // error report.
                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        if (ad == null) {
                            AdLoaders.toast(activity, "广告加载失败，请重试~")
                            AdLog.e("CJAdSdk.AdLoad.Reward", "reward video cached, requestId $requestId , but ad is null.")
                            continuation.resume(AdLoadState.Error(-6, "reward ad is null."))
                        } else {
                            AdLog.d("CJAdSdk.AdLoad.Reward", "reward video cached, requestId $requestId.")
                            // The AdLoaded report is sent only when the mediation manager provides
                            // a best eCPM. Otherwise the ad is still returned as a success, just
                            // without a report.
                            val bestEcpm = ad.mediationManager?.bestEcpm
                            bestEcpm?.let { bestMediation ->
                                val cpm = ReportHelper.toCpmInt(bestMediation.ecpm)
                                val sdkName = bestMediation.sdkName
                                ReportHelper.reportAdEvent(requestId, ReportHelper.AdEventType.AdLoaded, sdkName.orEmpty(), ReportHelper.AdPositionType.RewardVideo, cpm = cpm)
                            }
                            continuation.resume(AdLoadState.Success(RewardAd(ad, requestId)))
                        }
                    }
                })
        }
    }
}
