/*
 * Adapts a CSJSplashAd to the Ad interface, exposing its splash view and request id and releasing
 * it through its mediation manager; release is skipped when that manager is null.
 */
package com.pelsavel.android.me.core.splash

import android.view.View

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.pelsavel.android.me.core.Ad

/**
 * Splash ad wrapper implementation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashAd(val splashAd: CSJSplashAd,
                        private val reqId: String,
                        val coldLaunch: Boolean) : Ad {
    override val requestId: String get() = reqId

    override val adView: View? get() = splashAd.splashView

    override fun destroy() { splashAd.mediationManager?.destroy() }
}
