package com.pelsavel.android.me.core.feed

import android.view.View

import androidx.annotation.RestrictTo

import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.repository.model.FeedBean

/**
 * Its view is kept in feedAdView, not returned by adView, which is always null. destroy only
 * drops that reference, and the request id is empty.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalFeedAd(val adBean: FeedBean) : Ad {
    var feedAdView: View? = null

    override val adView: View?
        get() = null

    override fun destroy() {
        feedAdView = null
    }

    override val requestId: String
        get() = ""
}
