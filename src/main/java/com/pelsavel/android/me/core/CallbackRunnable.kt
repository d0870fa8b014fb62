/*
 * Runnable that routes kind 0 through LocalSplashAdCallbacks.notifyAdShowFail and invokes the
 * callback directly for every other kind.
 */
package com.pelsavel.android.me.core

internal class CallbackRunnable(val callback: () -> Unit, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                LocalSplashAdCallbacks.notifyAdShowFail(callback)
            }
            else -> callback()
        }
    }
}
