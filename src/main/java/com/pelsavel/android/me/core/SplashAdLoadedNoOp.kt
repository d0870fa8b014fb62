/*
 * Loaded-ad callback that receives an ad and ignores it.
 */
package com.pelsavel.android.me.core

internal val SplashAdLoadedNoOp: (Ad) -> Unit = {}
