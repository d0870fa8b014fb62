/*
 * Holds ad-reporting thresholds as integer properties, each backed by one string cache named
 * "reportBehavior" through intCache delegates. Outside the library the values can only be read,
 * since their setters are restricted. canReportActive combines these thresholds with live counters
 * from AdLocalCache to decide whether activation may be reported, and dump prints every value.
 */
package com.pelsavel.android.me.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.cache.Cache
import com.pelsavel.android.me.cache.CacheFactory
import com.pelsavel.android.me.cache.intCache

@Keep
object ReportBehaviorCache {

    /**
     * The cache is only created on first property access, not when the object initializes.
     */
    private val cache: Cache<String> by lazy {
        CacheFactory.createCache("reportBehavior")
    }

    var cpmComplete: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var activatePlan: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var delayActivateCpm: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var lowSplashCpmFilter: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var topAdCount: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var adValueCount: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var splashCpmValue: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var videoCpmValue: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var insertCpmValue: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set
    var feedCpmValue: Int by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY) set

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun canReportActive(): Boolean {
        var canReport = true
        // Once activation has been reported, the answer stays false whatever the plan.
        if (AdLocalCache.activeReported) {
            return false
        }
        // Plan 2 waits for cumulative CPM: with delayActivateCpm 50 and totalCpm 30 the result is
        // false.
        if (activatePlan == 2) {
            if (AdLocalCache.totalCpm < delayActivateCpm) {
                canReport = false
            }
        }
        // Plan 4 needs between 1 and topAdCount ads shown and at least adValueCount valued ones;
        // with topAdCount 5, six ads shown gives false.
        if (activatePlan == 4) {
            if (AdLocalCache.currentTotalAdCount == 0) {
                return false
            }
            if (AdLocalCache.currentTotalAdCount > topAdCount) {
                return false
            }
            if (AdLocalCache.currentAdValueCount < adValueCount) {
                return false
            }
        }
        // Any plan other than 2 or 4 allows reporting as long as it has not happened yet.
        return canReport
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun dump(): String {
        return "cpmComplete:${cpmComplete},activatePlan:${activatePlan},delayActivateCpm:${delayActivateCpm}," +
                "lowSplashCpmFilter:${lowSplashCpmFilter},topAdCount:${topAdCount},adValueCount:${adValueCount}," +
                "splashCpmValue:${splashCpmValue},videoCpmValue:${videoCpmValue}," +
                "insertCpmValue:${insertCpmValue},feedCpmValue:${feedCpmValue}"
    }
}
