/*
 * Defines the callback for a rendered ad: show, click and show-failure events log at debug level
 * by default, so an implementer only has to supply onAdClosed.
 */
package com.pelsavel.android.me.core

import androidx.annotation.RestrictTo
import timber.log.Timber

@RestrictTo(
    RestrictTo.Scope.LIBRARY
)
interface AdRenderCallback {
    fun onAdShow(ad: Ad, width: Int, height: Int) {
        Timber.d("AdCallback onAdShow width $width , height $height")
    }

    fun onAdClicked(ad: Ad) {
        Timber.d("AdCallback onAdClicked ")
    }

    fun onAdShowFail(code: Int, message: String?) {
        Timber.d("AdCallback onAdShowFail code $code, message $message")
    }

    fun onAdClosed(ad: Ad)
}
