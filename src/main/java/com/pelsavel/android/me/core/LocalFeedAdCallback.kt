/*
 * Render callback that passes each shown ad, with its index and count, to onAdShown and tracks it
 * in adAutoRelease until it is closed.
 */
package com.pelsavel.android.me.core

internal class LocalFeedAdCallback(
    private val onAdShown: (Ad, Int, Int) -> Unit,
    private val adAutoRelease: AdAutoRelease,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {
    override fun onAdShow(ad: Ad, index: Int, count: Int) {
        onAdShown(ad, index, count)
        adAutoRelease.addAd(ad)
    }

    override fun onAdClosed(ad: Ad) {
        onAdFinished()
        adAutoRelease.removeAd(ad)
    }
}
