/*
 * Ignores the interstitial show event; a default show handler.
 */
package com.pelsavel.android.me.core

internal object InterstitialAdShowNoOp : (() -> Unit) {

    override fun invoke() {
        // Nothing
    }
}
