// Stand-in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd of the Pangle (CSJ) ad SDK: a loaded
// full-screen (interstitial) video ad, as InterstitialAdRenderer shows it.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager

interface TTFullScreenVideoAd {
    val mediationManager: MediationFullScreenManager

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener)

    /** Plays once over [activity]; a second call does nothing. */
    fun showFullScreenVideoAd(activity: Activity)

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()

        fun onAdVideoBarClick()

        fun onAdClose()

        fun onVideoComplete()

        fun onSkippedVideo()
    }
}
