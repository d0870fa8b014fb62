/*
 * Loaded-ad callback that accepts an ad and does nothing with it.
 */
package com.pelsavel.android.me.core

internal val LocalInterstitialAdLoadedNoOp: (Ad) -> Unit = {}
