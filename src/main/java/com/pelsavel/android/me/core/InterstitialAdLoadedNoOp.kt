/*
 * Ignores a loaded interstitial; a default when no load notice is wanted.
 */
package com.pelsavel.android.me.core

internal object InterstitialAdLoadedNoOp : ((Ad) -> Unit) {

    override fun invoke(ad: Ad) {
        // Nothing
    }
}
