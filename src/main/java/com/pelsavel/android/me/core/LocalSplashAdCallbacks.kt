/*
 * notifyAdShowFail only runs the given callback at once, in the caller's thread.
 */
package com.pelsavel.android.me.core

internal object LocalSplashAdCallbacks {
    fun notifyAdShowFail(callback: () -> Unit) = callback()
}
