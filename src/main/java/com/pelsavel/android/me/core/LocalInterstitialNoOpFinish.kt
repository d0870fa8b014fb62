/*
 * Finish callback with an empty body; invoking it has no effect.
 */
package com.pelsavel.android.me.core

internal val LocalInterstitialNoOpFinish: () -> Unit = {}
