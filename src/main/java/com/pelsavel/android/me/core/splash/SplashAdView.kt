/*
 * Declares what a splash screen view provides: its content view, the ad container,
 * progress-animation control and container clearing.
 */
package com.pelsavel.android.me.core.splash

import android.content.Context
import android.view.View
import android.widget.FrameLayout

interface SplashAdView {

    fun createContentView(context: Context): View

    fun findSplashContainer(): FrameLayout

    fun startProgressAnimation()

    fun cancelProgressAnimation()

    fun removeAllViewsInContainer()
}
