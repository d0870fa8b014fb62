/*
 * Shared function object with no arguments whose call does nothing.
 */
package com.pelsavel.android.me.core

internal object LocalInterstitialNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
