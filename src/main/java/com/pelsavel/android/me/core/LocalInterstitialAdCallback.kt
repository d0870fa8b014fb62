/*
 * Maps render events to two plain actions: showing runs showAction and closing runs
 * finishedAction, ignoring index and count.
 */
package com.pelsavel.android.me.core

internal class LocalInterstitialAdCallback(
    private val showAction: () -> Unit,
    private val finishedAction: () -> Unit,
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, index: Int, count: Int) {
        showAction()
    }

    override fun onAdClosed(ad: Ad) {
        finishedAction()
    }

}
