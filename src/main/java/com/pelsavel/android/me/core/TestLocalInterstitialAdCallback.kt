/*
 * Maps render events to two lambdas: showing the ad calls onShowCallback and closing it calls
 * onFinishedCallback, while click and show failure keep the default debug logging.
 */
package com.pelsavel.android.me.core

class TestLocalInterstitialAdCallback(
    private val onShowCallback: () -> Unit,
    private val onFinishedCallback: () -> Unit
) :
    AdRenderCallback {
    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
    }

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        onShowCallback.invoke()
    }

    override fun onAdShowFail(code: Int, message: String?) {
        super.onAdShowFail(code, message)
    }

    override fun onAdClosed(ad: Ad) {
        onFinishedCallback.invoke()
    }
}
