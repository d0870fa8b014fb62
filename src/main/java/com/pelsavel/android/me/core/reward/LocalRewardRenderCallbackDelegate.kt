/*
 * A single process-wide RewardAdRenderCallback that forwards each event to the callback stored by
 * the most recent LocalRewardAdRenderer.render. While no callback is set, events are dropped.
 */
package com.pelsavel.android.me.core.reward

import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.Ad
import com.pelsavel.android.me.core.RewardAdRenderCallback

@RestrictTo(RestrictTo.Scope.LIBRARY)
object LocalRewardRenderCallbackDelegate : RewardAdRenderCallback {

    var renderCallback: RewardAdRenderCallback? = null

    override fun onAdClicked(ad: Ad) {
        renderCallback?.onAdClicked(ad)
    }

    override fun onAdClosed(ad: Ad) {
        renderCallback?.onAdClosed(ad)
    }

    override fun onAdShow(ad: Ad, cpm: Int, equalCpm: Int) {
        // Forwards 0 for both cpm and equalCpm, whatever values arrive.
        renderCallback?.onAdShow(ad, 0, 0)
    }

    override fun onAdShowFail(errCode: Int, errMsg: String?) {
        renderCallback?.onAdShowFail(errCode, errMsg)
    }

    override fun onInvalid(code: Int) {
        renderCallback?.onInvalid(code)
    }

    override fun onReward() {
        renderCallback?.onReward()
    }
}
