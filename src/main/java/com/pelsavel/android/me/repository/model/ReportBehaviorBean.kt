/*
 * Holds the activation rules as parsed from the server. save copies each of the ten values into
 * ReportBehaviorCache as they stand, so a field left at its default writes 0 over whatever the
 * cache held before.
 */
package com.pelsavel.android.me.repository.model

import androidx.annotation.Keep
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache

/**
 * The activation rules the ad server gives at launch (see ReportHelper).
 */
@Keep
data class ReportBehaviorBean(
    val cpmComplete: Int = 0,
    val activatePlan: Int = 0,
    val delayActivateCpm: Int = 0,
    val lowSplashCpmFilter: Int = 0,
    val topAdCount: Int = 0,
    val adValueCount: Int = 0,
    val splashCpmValue: Int = 0,
    val videoCpmValue: Int = 0,
    val insertCpmValue: Int = 0,
    val feedCpmValue: Int = 0,
) {
    /**
     * Nothing reaches the cache until this runs, and it copies all ten fields with no check or
     * merge.
     */
    fun save() {
        ReportBehaviorCache.cpmComplete = cpmComplete
        ReportBehaviorCache.activatePlan = activatePlan
        ReportBehaviorCache.delayActivateCpm = delayActivateCpm
        ReportBehaviorCache.lowSplashCpmFilter = lowSplashCpmFilter
        ReportBehaviorCache.topAdCount = topAdCount
        ReportBehaviorCache.adValueCount = adValueCount
        ReportBehaviorCache.splashCpmValue = splashCpmValue
        ReportBehaviorCache.videoCpmValue = videoCpmValue
        ReportBehaviorCache.insertCpmValue = insertCpmValue
        ReportBehaviorCache.feedCpmValue = feedCpmValue
    }
}
