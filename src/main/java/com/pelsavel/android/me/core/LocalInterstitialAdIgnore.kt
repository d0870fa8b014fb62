/*
 * Shared function object that accepts an ad and does nothing.
 */
package com.pelsavel.android.me.core

internal object LocalInterstitialAdIgnore : (Ad) -> Unit {
    override fun invoke(p1: Ad) = Unit
}
