/*
 * Shows a loaded reward video ad in the given activity and turns the SDK's interaction events into
 * one outcome on a RewardAdRenderCallback. render installs a listener whose callbacks share two
 * local flags, then starts playback. onRewardArrived sets one flag, onVideoError sets the other,
 * and onAdClose reads both to pick the result. On show, the ecpm is reported and passed to
 * onCpmCallback, and an optional configured float view is laid over the top activity's content;
 * close removes it again by its fixed id.
 */
package com.pelsavel.android.me.core.reward

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.core.RewardAdRenderCallback
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.repository.ReportHelper.AdEventType
import com.pelsavel.android.me.repository.ReportHelper.AdPositionType
import com.pelsavel.android.me.utils.AdLog

@RestrictTo(RestrictTo.Scope.LIBRARY)
class RewardAdRenderer(
    private val activity: Activity,
    private val onCpmCallback: (requestId: String, cpm: Int) -> Unit = { _, _ -> }
) : AdRenderer<RewardAd, RewardAdRenderCallback> {

    // Adds the view from the configured rewardCustomFloatView to the top activity's content frame.
    // It returns quietly if there is no top activity, no configured view, or onCreateView yields
    // null.
    private fun attachCustomFloatView() {
        val context = AdSdk.topActivity ?: return
        val customFloatView = AdSdk.adConfig.rewardCustomFloatView ?: return
        val layoutInflater = LayoutInflater.from(activity)
        val floatContentView = customFloatView.onCreateView(layoutInflater) ?: return
        customFloatView.onViewCreated(floatContentView)
        // This fixed id is how removeCustomFloatView finds the view again at close.
        floatContentView.id = R.id.id_reward_custom_float_view
        context.window.decorView.findViewById<FrameLayout>(android.R.id.content)
            .addView(floatContentView)
    }

    private fun removeCustomFloatView() {
        val context = AdSdk.topActivity ?: return
        val parent = context.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        val floatContentView = parent.findViewById<View>(R.id.id_reward_custom_float_view)
        // There is nothing to remove if attach returned early or the view is already gone.
        if (floatContentView == null) return
        parent.removeView(floatContentView)
    }

    override fun render(ad: RewardAd, renderCallback: RewardAdRenderCallback) {
        // The listener below captures both flags, which live only for this render call and are
        // written only from listener callbacks.
        var rewardVerified = false
        var videoErrorReported = false
        val rewardAd = ad.nativeAd
        // When the ad is not ready, no listener is set and the caller gets onInvalid(-1) at once.
        if (rewardAd.mediationManager.isReady()) {
            rewardAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onAdShow")
                    // Without ecpm info, reporting and onCpmCallback are skipped, but the float
                    // view and onAdShow still run. A null sdkName is reported as an empty string.
                    rewardAd.mediationManager?.showEcpm?.let {
                        val cpm = ReportHelper.toCpmInt(it.ecpm)
                        onCpmCallback.invoke(ad.requestId, cpm)
                        ReportHelper.reportCpm(it.sdkName ?: "", AdPositionType.RewardVideo, cpm)
                        ReportHelper.reportAdEvent(
                            ad.requestId, AdEventType.AdShowed,
                            it.sdkName ?: "",
                            AdPositionType.RewardVideo, cpm
                        )
                    }
                    attachCustomFloatView()
                    renderCallback.onAdShow(ad, 0, 0)
                }

                override fun onAdVideoBarClick() {}

                override fun onAdClose() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onAdClose ， rewardVerified $rewardVerified")
                    removeCustomFloatView()
                    // The reward is decided only at close, unless a video error was already reported.
                    // onReward fires if onRewardArrived came first; otherwise onInvalid(0).
                    if (videoErrorReported) return
                    if (rewardVerified) {
                        renderCallback.onReward()
                    } else {
                        renderCallback.onInvalid(0)
                    }
                }

                override fun onVideoComplete() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onVideoComplete")
                }

                override fun onVideoError() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onVideoError")
                    AdLoaders.toast(activity, "广告加载失败，请重试~")
                    // This is set before onInvalid(-2) so that the later onAdClose returns without
                    // sending a second outcome.
                    videoErrorReported = true
                    renderCallback.onInvalid(-2)
                }

                override fun onRewardVerify(
                    verified: Boolean,
                    amount: Int,
                    name: String?,
                    code: Int,
                    message: String?
                ) {
                }

                override fun onSkippedVideo() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onSkippedVideo")
                }

                override fun onRewardArrived(rewardValid: Boolean, rewardType: Int, extras: Bundle?) {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onRewardArrived $rewardValid")
                    // Any call marks the reward as earned for onAdClose; rewardValid is only
                    // logged.
                    rewardVerified = true
                }
            })
            // The listener must already be set so that onAdShow and later events reach it.
            rewardAd.showRewardVideoAd(activity)
        } else {
            AdLoaders.toast(activity, "广告加载失败，请重试~")
            AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd is not ready to show, skip.")
            renderCallback.onInvalid(-1)
        }
    }
}
