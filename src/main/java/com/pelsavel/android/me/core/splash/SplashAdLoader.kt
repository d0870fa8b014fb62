/*
 * Loads one splash ad through the ByteDance open ad SDK and turns its callback flow into a single
 * suspend result. load waits for the container's layout pass, sizes an ad slot from the container
 * or the screen, and starts the SDK load. The coroutine resumes only from the render-success,
 * load-fail or render-fail callback, giving either a Success that wraps a SplashAd or an Error. A
 * random request id made per call ties together the log lines, the report events and the returned
 * ad, and isColdLaunch picks the Splash or ReSplash position for each report.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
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
class SplashAdLoader(
    val isColdLaunch: Boolean,
    private val adContainer: ViewGroup,
) : AdLoader {

    companion object {
        /**
         * Builds the request slot for the configured splash code id. The express view size is
         * passed in dp after converting the pixel size, while the image size stays in pixels. The
         * mediation options turn on the shake button, turn off preload, set full unmuted volume
         * and ask for bid notification.
         */
        private fun createAdSlot(expectWidth: Int, expectHeight: Int): AdSlot {
            val widthDp = DisplayHelper.pxToDp(expectWidth).toFloat()
            val heightDp = DisplayHelper.pxToDp(expectHeight).toFloat()
            return AdSlot.Builder()
                .setCodeId(AdSdk.adConfig.adParamsProvider.splashAdId)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(expectWidth, expectHeight)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setSplashShakeButton(true)
                        .setSplashPreLoad(false)
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build()
                ).build()
        }
    }


    /**
     * Suspends until one of the terminal listener callbacks resumes it. A successful load alone
     * does not resume it, because the ad is only returned once it has rendered. The activity is
     * used both to create the ad native instance and for the screen-size fallbacks.
     */
    override suspend fun load(activity: Activity): AdLoadState =
        suspendCoroutine { continuation ->
            val requestId = UUID.randomUUID().toString()
            AdLog.d("CJAdSdk.AdLoad.Splash", "SplashAd start to load requestId $requestId")
            // Created before posting, so the SDK native instance is bound to the given activity,
            // while the slot itself is built later inside the posted block on the main thread.
            val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

            // Wait for layout so the container size is known
            adContainer.post {
                // A width or height of zero means the container has not been measured yet, so each
                // zero side falls back to the screen on its own. For example, a container 1080 px
                // wide with height 0 keeps 1080 as the width and uses the screen height plus the
                // status bar height as the height.
                var expectWidth = adContainer.width
                var expectHeight = adContainer.height
                if (expectWidth == 0) {
                    expectWidth = DisplayHelper.getScreenWidth(activity)
                }
                if (expectHeight == 0) {
                    expectHeight =
                        DisplayHelper.getScreenHeight(activity) + DisplayHelper.getStatusBarHeight(
                            activity
                        )
                }
                val adSlot = createAdSlot(expectWidth, expectHeight)
                adNative.loadSplashAd(
                    adSlot,
                    object : TTAdNative.CSJSplashAdListener {
                        // Only logs. The continuation waits for onSplashRenderSuccess or a failure
                        // callback, so callers never receive an ad that has not rendered.
                        override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                            AdLog.d(
                                "CJAdSdk.AdLoad.Splash",
                                "SplashAd load success, requestId $requestId"
                            )
                        }

                        override fun onSplashLoadFail(error: CSJAdError) {
                            AdLog.e(
                                "CJAdSdk.AdLoad.Splash",
                                "SplashAd load failed , requestId $requestId, code ${error.code}, message, ${error.msg}"
                            )
                            // A load failure has no network name and no expense, so "" and 0 are
                            // reported. The SDK code is sent as a string.
                            ReportHelper.reportAdEvent(
                                requestId,
                                ReportHelper.AdEventType.AdError,
                                "",
                                if (isColdLaunch) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash,
                                0,
                                error.code.toString()
                            )
                            // The same code -6 is used by the render-failure and blacklist paths,
                            // so callers cannot tell these cases apart by code; only the SDK
                            // message differs.
                            continuation.resume(AdLoadState.Error(-6, error.msg))
                        }

                        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                            // When AdSdk.isBlack() is true, an ad that has already rendered is
                            // rejected before any load event is reported. The early return keeps
                            // the continuation from being resumed a second time.
                            if (AdSdk.isBlack()) {
                                AdLog.e(
                                    "CJAdSdk.AdLoad.Splash",
                                    "SplashAd in black list , requestId $requestId"
                                )
                                continuation.resume(
                                    AdLoadState.Error(
                                        -6,
                                        "黑名单命中"
                                    )
                                )
                                return
                            }
                            AdLog.d("CJAdSdk.AdLoad.Splash", "SplashAd load success.")
                            // The load report is sent only when the mediation manager exposes a
                            // best eCPM. A null manager or a null eCPM skips the report but still
                            // returns Success. A missing network name is reported as an empty
                            // string.
                            val ecpm = csjSplashAd.mediationManager?.bestEcpm
                            if (ecpm != null) {
                                val expense = ReportHelper.toCpmInt(ecpm.ecpm)
                                ReportHelper.reportAdEvent(
                                    requestId,
                                    ReportHelper.AdEventType.AdLoaded,
                                    ecpm.sdkName ?: "",
                                    if (isColdLaunch) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash,
                                    expense
                                )
                            }
                            // Wraps the rendered ad with the same request id and launch type used
                            // in this load's logs and reports.
                            continuation.resume(
                                AdLoadState.Success(
                                    SplashAd(
                                        csjSplashAd,
                                        requestId,
                                        isColdLaunch
                                    )
                                ))
                        }

                        // Logged under a different tag than the other callbacks. Unlike a load
                        // failure, it sends no report event before resuming with error -6.
                        override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, error: CSJAdError) {
                            AdLog.e(
                                "CJAdSdk.AdLoad",
                                "SplashAd render failed , requestId $requestId, code ${error.code}, message, ${error.msg}"
                            )
                            continuation.resume(AdLoadState.Error(-6, error.msg))
                        }
                    }, 3500
                )
            }
        }


}
