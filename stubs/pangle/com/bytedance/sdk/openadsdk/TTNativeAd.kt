// Stand-in for com.bytedance.sdk.openadsdk.TTNativeAd of the Pangle (CSJ) ad SDK: an express
// (SDK-drawn) native ad as FeedAdRenderer and DrawAdRenderer render it.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager

interface TTNativeAd {
    val mediationManager: MediationNativeManager

    /** The ad's view; null once destroyed. */
    val adView: View?

    /** [callback] hears when the user closes the ad as unwanted. */
    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback)

    fun setExpressRenderListener(listener: MediationExpressRenderListener)

    /** Answers through the express render listener, on the main thread. */
    fun render()

    fun destroy()
}
