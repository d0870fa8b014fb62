// Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener of the
// GroMore mediation in the Pangle (CSJ) ad SDK: how a feed or draw ad reports its render, show and
// click to FeedAdRenderer and DrawAdRenderer.
package com.bytedance.sdk.openadsdk.mediation.ad

import android.view.View

interface MediationExpressRenderListener {
    /** [width] and [height] in dp. */
    fun onRenderSuccess(view: View?, width: Float, height: Float, isSdkRender: Boolean)

    fun onRenderFail(view: View?, msg: String?, code: Int)

    fun onAdShow()

    fun onAdClick()
}
