// Not part of the Pangle (CSJ) ad SDK: the settings and shared helpers of its stand-in, the
// "network" that fills every ad request. Tests may change the settings and call reset().
package com.bytedance.sdk.openadsdk.standin

import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import java.util.concurrent.ConcurrentHashMap

object StandInNetwork {

    const val ERROR_NOT_INITIALISED = 40000
    const val ERROR_NO_APP_ID = 40001
    const val ERROR_NOT_READY = 40002
    const val ERROR_NO_CODE_ID = 40003
    const val ERROR_NO_FILL = 20001
    const val ERROR_TIMEOUT = 40004
    const val ERROR_DESTROYED = 40005

    private const val DEFAULT_LOAD_DELAY_MS = 100L
    private const val DEFAULT_SPLASH_SHOW_MS = 1500L
    private const val DEFAULT_VIDEO_MS = 1500L
    private const val DEFAULT_ECPM = "500.00"
    private const val DEFAULT_SDK_NAME = "pangle"

    /** How long a load takes before its listener hears the answer. */
    @Volatile
    var loadDelayMs = DEFAULT_LOAD_DELAY_MS

    /** How long a splash ad stays before it closes by itself. */
    @Volatile
    var splashShowMs = DEFAULT_SPLASH_SHOW_MS

    /** How long a reward or full-screen video plays. */
    @Volatile
    var videoMs = DEFAULT_VIDEO_MS

    /** The eCPM (cents per thousand) of an ad whose code id has no entry in [ecpmByCodeId]. */
    @Volatile
    var defaultEcpm = DEFAULT_ECPM

    /** The network name of an ad whose code id has no entry in [sdkNameByCodeId]. */
    @Volatile
    var defaultSdkName = DEFAULT_SDK_NAME

    val ecpmByCodeId: MutableMap<String, String> = ConcurrentHashMap()
    val sdkNameByCodeId: MutableMap<String, String> = ConcurrentHashMap()

    /** Code ids that get no ad (error [ERROR_NO_FILL]). */
    val noFillCodeIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Restores the settings and forgets TTAdSdk's configuration and started state. */
    fun reset() {
        loadDelayMs = DEFAULT_LOAD_DELAY_MS
        splashShowMs = DEFAULT_SPLASH_SHOW_MS
        videoMs = DEFAULT_VIDEO_MS
        defaultEcpm = DEFAULT_ECPM
        defaultSdkName = DEFAULT_SDK_NAME
        ecpmByCodeId.clear()
        sdkNameByCodeId.clear()
        noFillCodeIds.clear()
        TTAdSdk.reset()
    }

    internal fun post(delayMs: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
    }

    internal fun ecpmInfo(slot: AdSlot) = MediationAdEcpmInfo(
        sdkNameByCodeId[slot.codeId] ?: defaultSdkName,
        ecpmByCodeId[slot.codeId] ?: defaultEcpm
    )

    /** Why [slot] cannot be filled now, or null when it can. */
    internal fun loadError(slot: AdSlot): CSJAdError? = when {
        !TTAdSdk.isSdkReady() -> CSJAdError(ERROR_NOT_READY, "TTAdSdk has not been started")
        slot.codeId.isBlank() -> CSJAdError(ERROR_NO_CODE_ID, "the ad slot has no code id")
        slot.codeId in noFillCodeIds -> CSJAdError(ERROR_NO_FILL, "no ad for code id ${slot.codeId}")
        else -> null
    }
}
