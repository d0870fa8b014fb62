/*
 * Wraps a loaded SDK reward video together with the request id generated by RewardAdLoader. It has
 * no view of its own, and destroy releases the mediation manager when one exists.
 */
package com.pelsavel.android.me.core.reward

import android.view.View
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.pelsavel.android.me.core.Ad

@RestrictTo(RestrictTo.Scope.LIBRARY)
class RewardAd(
    val nativeAd: TTRewardVideoAd,
    private val reqId: String
) : Ad {

    override val adView: View?
        get() = null

    override val requestId: String
        get() = reqId

    override fun destroy() {
        nativeAd.mediationManager?.destroy()
    }
}
