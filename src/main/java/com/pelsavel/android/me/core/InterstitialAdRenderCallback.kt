/*
 * Passes interstitial show and close events to caller lambdas on the Activity's UI thread. Clicks
 * and show failures go to the AdRenderCallback defaults, and the default show hook gets zeros for
 * space id and sequence.
 */
package com.pelsavel.android.me.core

import android.app.Activity

class InterstitialAdRenderCallback(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, adSpaceId: Int, sequence: Int) {
        super.onAdShow(ad, 0, 0)

        // This calls the constructor lambda, not this method; runOnUiThread runs it at once on the
        // UI thread, or else posts it there.
        activity.runOnUiThread { onAdShow() }
    }

    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
    }

    override fun onAdClosed(ad: Ad) {
        activity.runOnUiThread { onAdFinished() }
    }

    override fun onAdShowFail(errorCode: Int, errorMsg: String?) {
        super.onAdShowFail(errorCode, errorMsg)
    }
}
