/*
 * Posts splash render events to the activity's UI thread: showing runs showAction, while a show
 * failure or a close runs finishedAction.
 */
package com.pelsavel.android.me.core

import android.app.Activity

internal class LocalSplashAdRenderCallback(
    private val activity: Activity,
    private val showAction: () -> Unit,
    private val finishedAction: () -> Unit,
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, index: Int, count: Int) {
        // The super call gets 0 for index and count.
        super.onAdShow(ad, 0, 0)
        activity.runOnUiThread { showAction() }
    }

    override fun onAdShowFail(code: Int, message: String?) {
        super.onAdShowFail(code, message)
        activity.runOnUiThread { finishedAction() }
    }

    override fun onAdClosed(ad: Ad) {
        activity.runOnUiThread { finishedAction() }
    }

}
