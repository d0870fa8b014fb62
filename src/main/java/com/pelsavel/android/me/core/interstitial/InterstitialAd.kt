/*
 * Holds a loaded full-screen video ad, its full-or-interstitial flag and the load's request id, so
 * renderers can show it and report against that id.
 */
package com.pelsavel.android.me.core.interstitial

import android.view.View
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.pelsavel.android.me.core.Ad

@RestrictTo(RestrictTo.Scope.LIBRARY)
class InterstitialAd(
    val ad: TTFullScreenVideoAd,
    val fullAd: Boolean,
    private val reqId: String
) : Ad {

    override val adView: View?
        get() = null

    override fun destroy() {
        ad.mediationManager?.destroy()
    }

    override val requestId: String
        get() = reqId
}
