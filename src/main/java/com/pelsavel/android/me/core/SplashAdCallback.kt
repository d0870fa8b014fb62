/*
 * Turns render events into two plain callbacks and posts each onto the activity's UI thread
 * through runOnUiThread. A show calls onAdShow, while a show failure or a close both end in
 * onAdFinished.
 */
package com.pelsavel.android.me.core

import android.app.Activity

internal class SplashAdCallback(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : AdRenderCallback {
    override fun onAdShow(ad: Ad, index: Int, count: Int) {
        super.onAdShow(ad, index, count)
        activity.runOnUiThread(Runnable { triggerAdShow(onAdShow) })
    }

    override fun onAdShowFail(code: Int, message: String?) {
        super.onAdShowFail(code, message)
        activity.runOnUiThread(Runnable { triggerAdShowFail(onAdFinished) })
    }

    /**
     * Unlike the other two overrides, this one does not call the interface's super method first.
     */
    override fun onAdClosed(ad: Ad) {
        activity.runOnUiThread(Runnable { triggerAdClosed(onAdFinished) })
    }

    private companion object {
        @JvmStatic
        fun triggerAdShow(onAdShow: () -> Unit) = onAdShow()

        @JvmStatic
        fun triggerAdShowFail(onAdFinished: () -> Unit) = onAdFinished()

        @JvmStatic
        fun triggerAdClosed(onAdFinished: () -> Unit) = onAdFinished()
    }
}
