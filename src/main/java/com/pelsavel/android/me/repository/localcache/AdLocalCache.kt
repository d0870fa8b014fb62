/*
 * Keeps ad settings, report flags and counters in a string cache, each exposed as a delegated
 * property that reads and writes through it. Most setters are limited to the library. The
 * privacy-agreement property hands new values to a callback that pushes them into a state flow for
 * observers. init() stamps the first-run time and refreshes the estimated boot time. The helpers
 * at the end derive splash eligibility, device-info status and the Android id from stored values.
 */
package com.pelsavel.android.me.repository.localcache

import android.provider.Settings
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.cache.Cache
import com.pelsavel.android.me.cache.CacheFactory
import com.pelsavel.android.me.cache.boolCache
import com.pelsavel.android.me.cache.intCache
import com.pelsavel.android.me.cache.longCache
import com.pelsavel.android.me.cache.nullableStringCache
import com.pelsavel.android.me.cache.observableBoolCache
import com.pelsavel.android.me.cache.stringCache
import com.pelsavel.android.me.core.AdSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs

@Keep
@Suppress("unused")
object AdLocalCache {
    /**
     * The lazy cache is created only when a property is first read or written.
     */
    private val cache: Cache<String> by lazy { CacheFactory.getLocalCache() }
    var registerTime by longCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var oaid by stringCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var totalCpm by intCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var activeReported by boolCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var reActiveReported by boolCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var reActiveReportTime by longCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var accessCpmReported by boolCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set
    var isPrivacyAgree by observableBoolCache(false, { updatePrivacyValue(it) }) { cache }
    var androidId by stringCache { cache }
        internal set
    internal var sysInfoReported by boolCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set

    /**
     * Seeded from the stored value when the object is initialized, so collectors start from the
     * saved choice.
     */
    private val _privacyAgreeFlow = MutableStateFlow(isPrivacyAgree)
    val privacyAgreeFlow: StateFlow<Boolean> = _privacyAgreeFlow.asStateFlow()

    var currentTotalAdCount by intCache { cache }
    var currentAdValueCount by intCache { cache }
    var splashAdShowTime by longCache { cache }
    internal var lastDeviceBody by nullableStringCache { cache }
    var deviceStartTime by longCache { cache }
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        set

    var vipDialogShowed by boolCache { cache }

    // Boot time estimated as wall clock minus elapsed realtime; stored again when it drifts by more than 5 s.
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun ensureDeviceStartTime() {
        val calculatedDeviceStartTime = System.currentTimeMillis() -
            SystemClock.elapsedRealtimeNanos() / 1000000
        // With a stored value of 10,000 and a new estimate of 12,000, the gap of 2,000 is within
        // 5,000, so the stored value is kept and small jitter between calls does not rewrite it.
        if (abs(calculatedDeviceStartTime - deviceStartTime) > 5000L) {
            deviceStartTime = calculatedDeviceStartTime
        }
    }

    private fun ensureRegisterTime() {
        // Zero or below means unset, so only the first init call stores a time.
        if (registerTime <= 0) registerTime = System.currentTimeMillis()
    }

    private fun updatePrivacyValue(value: Boolean) {
        _privacyAgreeFlow.value = value
    }

    /**
     * If the ad was shown at 100,000 ms and the limit is 30,000, this returns true from 130,000
     * onward.
     */
    fun canShowSplashAd(): Boolean {
        return System.currentTimeMillis() - splashAdShowTime >=
            AdSdk.adConfig.adParamsProvider.reSplashTimeLimit
    }

    internal fun hasPostDeviceInfo(): Boolean {
        // Both null and empty count as not yet posted.
        return !lastDeviceBody.isNullOrEmpty()
    }

    fun init() {
        ensureRegisterTime()
        ensureDeviceStartTime()
    }

    fun safelyGetAndroidId(): String {
        // Settings is queried only while the stored id is empty, so an empty result means later
        // calls query again.
        if (androidId.isEmpty()) {
            // A device without an id (an emulator) gives null, kept as empty.
            androidId = Settings.Secure.getString(
                AdSdk.appContext.contentResolver, Settings.Secure.ANDROID_ID,
            ).orEmpty()
        }
        return androidId
    }
}
