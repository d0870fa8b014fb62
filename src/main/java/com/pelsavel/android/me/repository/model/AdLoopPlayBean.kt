package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache

/**
 * Per ad kind, a pattern of '1' (house ad of the ad server) and '0' (ad SDK), cycled one
 * character per load.
 */
@Keep
data class AdLoopPlayBean(
    val videoLoopPlay: String? = null,
    val feedLoopPlay: String? = null,
    val splashLoopPlay: String? = null,
    val insertLoopPlay: String? = null,
) {
    fun save() {
        AdLoopPlayCache.videoLoopPlay = videoLoopPlay.orEmpty()
        AdLoopPlayCache.feedLoopPlay = feedLoopPlay.orEmpty()
        AdLoopPlayCache.splashLoopPlay = splashLoopPlay.orEmpty()
        AdLoopPlayCache.insertLoopPlay = insertLoopPlay.orEmpty()
    }

    companion object {
        /** Without a config every ad comes from the ad SDK. */
        val default = AdLoopPlayBean("0", "0", "0", "0")
    }
}
