/*
 * Does nothing when an interstitial finishes; a default finished handler.
 */
package com.pelsavel.android.me.core

internal object InterstitialAdFinishedNoOp : (() -> Unit) {

    override fun invoke() {
        // Nothing
    }
}
