// Stand-in for com.bytedance.sdk.openadsdk.TTRewardVideoAd of the Pangle (CSJ) ad SDK: a loaded
// reward video ad, as RewardAdRenderer shows it.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager

interface TTRewardVideoAd {
    val mediationManager: MediationRewardManager

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener)

    /** Plays once over [activity]; a second call does nothing. */
    fun showRewardVideoAd(activity: Activity)

    /**
     * A video watched to the end gives onVideoComplete, onRewardVerify, onRewardArrived, then
     * onAdClose; one closed early gives onSkippedVideo, then onAdClose, and no reward.
     */
    interface RewardAdInteractionListener {
        fun onAdShow()

        fun onAdVideoBarClick()

        fun onAdClose()

        fun onVideoComplete()

        fun onVideoError()

        fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, message: String?)

        fun onSkippedVideo()

        fun onRewardArrived(rewardValid: Boolean, rewardType: Int, extras: Bundle?)
    }
}
