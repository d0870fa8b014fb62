package com.pelsavel.android.me.core

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The ads on show in one host activity: those still held when it is destroyed are destroyed with
 * it, and onRelease is told.
 */
class AdAutoRelease(private val host: Activity, private val onRelease: (Activity) -> Unit) : DefaultLifecycleObserver {

    private val ads = mutableSetOf<Ad>()

    init {
        (host as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun addAd(ad: Ad) {
        ads.add(ad)
    }

    fun removeAd(ad: Ad) {
        ads.remove(ad)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ads.forEach { it.destroy() }
        ads.clear()
        onRelease(host)
    }
}
