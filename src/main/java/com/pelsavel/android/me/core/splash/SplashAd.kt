package com.pelsavel.android.me.core.splash

import android.view.View

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.pelsavel.android.me.core.Ad

/**
 * Splash ad wrapper implementation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SplashAd(val splashAd: CSJSplashAd,
                        private val reqId: String,
                        val coldLaunch: Boolean) : Ad {
    override fun getRequestId(): String = reqId

    override fun getAdView(): View? = splashAd.splashView

    /**
     * Releases only the mediation manager when present; the splash view is not detached here.
     */
    override fun destroy() { splashAd.mediationManager?.destroy() }
}
