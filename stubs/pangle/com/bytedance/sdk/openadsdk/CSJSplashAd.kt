// Stand-in for com.bytedance.sdk.openadsdk.CSJSplashAd of the Pangle (CSJ) ad SDK: a loaded splash
// ad whose view SplashRender puts into the splash container.
package com.bytedance.sdk.openadsdk

import android.view.View
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager

interface CSJSplashAd {
    /** Shows itself once attached to a window, and closes by itself a little later. */
    val splashView: View

    val mediationManager: MediationSplashManager

    fun setSplashAdListener(listener: SplashAdListener)

    interface SplashAdListener {
        fun onSplashAdClick(ad: CSJSplashAd)

        /** [closeType]: 1 when the user skipped, 2 when the countdown ran out. */
        fun onSplashAdClose(ad: CSJSplashAd, closeType: Int)

        fun onSplashAdShow(ad: CSJSplashAd)
    }
}
