/*
 * Wraps a locally served VideoBean as an Ad with no view, an empty request id and nothing to
 * release; the renderer passes adBean to LocalRewardActivity.
 */
package com.pelsavel.android.me.core.reward

import android.view.View
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.repository.model.VideoBean

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalRewardAd(val adBean: VideoBean): Ad {

    override val adView: View?
        get() = null

    override val requestId: String
        get() = ""

    override fun destroy() {

    }
}
