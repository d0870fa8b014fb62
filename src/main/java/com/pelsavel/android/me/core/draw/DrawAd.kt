/*
 * Wraps one loaded draw-feed ad from the ad SDK with its request id and the supplier, drama and
 * episode ids, and exposes its view and destroy call through Ad.
 */
package com.pelsavel.android.me.core.draw

import android.view.View
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.pelsavel.android.me.core.Ad

@RestrictTo(RestrictTo.Scope.LIBRARY)
class DrawAd(
    val nativeAd: TTDrawFeedAd,
    private val reqId: String,
    val supplierId: String,
    val dramaId: String,
    val episodeId: String
) : Ad {
    override val requestId: String
        get() = reqId

    override fun destroy() {
        nativeAd.destroy()
    }

    override val adView: View?
        get() = nativeAd.adView
}
