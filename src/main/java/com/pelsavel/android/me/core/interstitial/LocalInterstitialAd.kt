/*
 * Wraps an InsertBean from the local repository as an Ad with no view, an empty request id and
 * nothing to release.
 */
package com.pelsavel.android.me.core.interstitial

import android.view.View
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.repository.model.InsertBean

@RestrictTo(RestrictTo.Scope.LIBRARY)

class LocalInterstitialAd(val adBean: InsertBean) : Ad {

    override val adView: View?
        get() = null

    override val requestId: String
        get() = ""

    override fun destroy() {

    }
}
