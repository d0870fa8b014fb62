/*
 * Passes local feed ad render events to caller lambdas and keeps the shown ad in an AdAutoRelease
 * from show until close. Clicks and show failures use the AdRenderCallback defaults.
 */
package com.pelsavel.android.me.core

class LocalFeedAdRenderCallback(
    private val onAdShown: (Ad, Int, Int) -> Unit,
    private val adAutoRelease: AdAutoRelease,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, adSpaceId: Int, sequence: Int) {
        // The caller hears of the show first, and then the ad is registered.
        onAdShown(ad, adSpaceId, sequence)

        adAutoRelease.addAd(ad)
    }

    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
    }

    override fun onAdClosed(ad: Ad) {
        // onAdFinished runs before the ad is removed from adAutoRelease.
        onAdFinished()

        adAutoRelease.removeAd(ad)
    }

    override fun onAdShowFail(errorCode: Int, errorMsg: String?) {
        super.onAdShowFail(errorCode, errorMsg)
    }
}
