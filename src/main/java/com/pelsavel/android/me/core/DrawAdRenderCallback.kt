/*
 * Bridges render events to the caller's lambdas and the auto-release registry: a shown ad is
 * reported first and then registered, and a closed ad reports completion first and then is
 * unregistered.
 */
package com.pelsavel.android.me.core

public class DrawAdRenderCallback(
    private val onAdShown: ((Ad, width: Int, height: Int) -> Unit),
    private val adAutoRelease: AdAutoRelease,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {

    /**
     * Clicks and show failures only fall through to the interface's default handling.
     */
    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
    }

    override fun onAdClosed(ad: Ad) {
        //  should automatically remove the ad from autoRelease
        onAdFinished()
        adAutoRelease.removeAd(ad)
    }

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        onAdShown(ad, width, height)
        //  should automatically add the ad to autoRelease
        adAutoRelease.addAd(ad)
    }

    override fun onAdShowFail(code: Int, message: String?) {
        super.onAdShowFail(code, message)
    }
}
