// Stand-in for com.bytedance.sdk.openadsdk.TTDrawFeedAd of the Pangle (CSJ) ad SDK: a full-height
// "draw" video feed ad, which DrawAdLoader loads.
package com.bytedance.sdk.openadsdk

interface TTDrawFeedAd : TTFeedAd {
    /** Whether a tap may pause the ad's video. */
    fun setCanInterruptVideoPlay(canInterrupt: Boolean)
}
