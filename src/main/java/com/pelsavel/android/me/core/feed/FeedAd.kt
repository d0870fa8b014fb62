/*
 * Wraps a loaded TTFeedAd so the shared Ad interface can reach its view and destroy it, and pairs
 * it with the request id that was used when loading.
 */
package com.pelsavel.android.me.core.feed

import android.view.View

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.pelsavel.android.me.core.Ad

@RestrictTo(RestrictTo.Scope.LIBRARY)
class FeedAd (val nativeAd: TTFeedAd, private val reqId: String) : Ad {
    override val adView: View?
        get() = nativeAd.adView

    override fun destroy() {
        nativeAd.destroy()
    }

    override val requestId: String
        get() = reqId
}
