/*
 * Drops a host activity's entry from the shared auto-release map, logging the activity's class
 * name before removing it.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import com.pelsavel.android.me.utils.AdLog

internal object AutoReleaseRemover : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        AdLog.d("CJAdSdk.AdAutoRelease", "${host::class.java.name} onRelease called, remove from autoReleaseMap")
        AdLoaders.autoReleaseMap.remove(host)
    }
}
