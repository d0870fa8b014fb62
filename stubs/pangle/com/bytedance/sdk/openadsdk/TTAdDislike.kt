// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of the Pangle (CSJ) ad SDK; only its
// callback, which the feed and draw renderers give to TTNativeAd.setDislikeCallback.
package com.bytedance.sdk.openadsdk

interface TTAdDislike {

    interface DislikeInteractionCallback {
        fun onShow()

        /** The user closed the ad, giving the reason at [position] with text [value]. */
        fun onSelected(position: Int, value: String?, enforce: Boolean)

        fun onCancel()
    }
}
