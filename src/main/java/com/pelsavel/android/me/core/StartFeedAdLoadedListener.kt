/*
 * Loaded-ad handler whose body is empty, so the ad is ignored.
 */
package com.pelsavel.android.me.core

internal object StartFeedAdLoadedListener : ((Ad) -> Unit) {
    override fun invoke(ad: Ad) {}
}
