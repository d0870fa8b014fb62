/*
 * Sends advertising reports (ad events, CPM, activation, next-day retention, app launch and
 * block-list refresh) through Repositories.adRepository, each inside a coroutine that logs success
 * or error from the returned Result. Running totals live in AdLocalCache and thresholds in
 * ReportBehaviorCache, and both are read and written here. A loaded-ad event updates the counters
 * and then tries activation. A successful CPM report may trigger activation and the accessCpm
 * report. A successful launch report may trigger activation and retention. Failures are only
 * logged here.
 */
package com.pelsavel.android.me.repository

import androidx.annotation.RestrictTo
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.isSameDay

import kotlinx.coroutines.launch

/**
 * 广告上报帮助类
 *
 * 主要的广告上报、cpm上报、激活上报、广告信息统计（cpm）
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object ReportHelper {

    /**
     * Reports run in the process-wide lifecycle scope rather than the caller's screen, so they are
     * not tied to an Activity. lazy defers touching ProcessLifecycleOwner until the first report.
     */
    private val appScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    /**
     * Every loaded ad adds to the total count. It adds to the value count only when the position's
     * threshold is positive and not above cpm. For example, a splash threshold of 50 with cpm 80
     * gives 50 in 1..80, so it counts. A threshold of 0 never counts, and cpm 0 makes the range
     * 1..0 empty.
     */
    private fun calculateAdCount(type: AdPositionType, cpm: Int) {
        AdLocalCache.currentTotalAdCount++
        when (type) {
            // ReSplash, Full and DrawFeed reach the else branch and raise only the total count.
            AdPositionType.Splash -> if (ReportBehaviorCache.splashCpmValue in 1..cpm) AdLocalCache.currentAdValueCount++
            AdPositionType.RewardVideo -> if (ReportBehaviorCache.videoCpmValue in 1..cpm) AdLocalCache.currentAdValueCount++
            AdPositionType.Interstitial -> if (ReportBehaviorCache.insertCpmValue in 1..cpm) AdLocalCache.currentAdValueCount++
            AdPositionType.Feed -> if (ReportBehaviorCache.feedCpmValue in 1..cpm) AdLocalCache.currentAdValueCount++
            else -> {
            }
        }

        // Activation is tried after each count; whether it is sent is decided by canReportActive.
        reportActive()
    }

    internal fun reportActive() {
        // ReportBehaviorCache.canReportActive is the only gate; when it returns false, nothing is
        // logged or sent.
        if (!ReportBehaviorCache.canReportActive()) {
            return
        }
        AdLog.d("CJAdSdk.AdReport", "激活上报开始...")
        appScope.launch {
            val r = Repositories.adRepository.reportActive()
            if (r is Result.Success) {
                AdLog.d("CJAdSdk.AdReport", "激活上报成功。")
            } else if (r is Result.Error) {
                AdLog.e("CJAdSdk.AdReport", "激活上报失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}")
            }
        }
    }

    /**
     * There is no guard here; reportCpm checks accessCpmReported and the cpmComplete threshold
     * before calling.
     */
    internal fun reportCpmAccess() {
        appScope.launch {
            AdLog.d("CJAdSdk.AdReport", "关键行为[accessCpm]触发，开始关键行为上报。")
            val r = Repositories.adRepository.reportAccessCpm()
            if (r is Result.Success) {
                AdLog.d("CJAdSdk.AdReport", "关键行为[accessCpm] 上报成功。")
            } else if (r is Result.Error) {
                AdLog.e(
                    "CJAdSdk.AdReport",
                    "关键行为[accessCpm]上报失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}"
                )
            }
        }
    }

    // 次留上报
    internal fun reportReactive() {
        // Retention is sent only if it has not been reported yet and reActiveReportTime falls on
        // the same day according to isSameDay.
        if (AdLocalCache.reActiveReported) {
            return
        }

        if (!AdLocalCache.reActiveReportTime.isSameDay()) {
            return
        }

        AdLog.d("CJAdSdk.AdReport", "次留上报开始...")
        appScope.launch {
            val r = Repositories.adRepository.reportReactive()
            if (r is Result.Success) {
                AdLog.d("CJAdSdk.AdReport", "次留上报成功。")
            } else if (r is Result.Error) {
                AdLog.e("CJAdSdk.AdReport", "次留上报失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}")
            }
        }
    }

    fun reportAdEvent(
        requestId: String,
        eventType: AdEventType,
        platformId: String = "-1",
        adPosition: AdPositionType,
        cpm: Int = 0,
        errorCode: String = "0",
    ) {
        // Only fill events touch the counters; show and error events are just reported.
        if (eventType == AdEventType.AdLoaded) {
            calculateAdCount(adPosition, cpm)
        }

        // The counters are updated synchronously before this launch, so they are already changed
        // when the event goes out.
        appScope.launch {
            AdLog.d(
                "CJAdSdk.AdReport",
                "广告事件[${eventType.eventTypeName}]上报开始，参数：\n requestId: $requestId, platform $platformId, adPosition ${adPosition.posName}, cpm $cpm , errorCode $errorCode"
            )
            val r = Repositories.adRepository.reportAdEvent(requestId, eventType, platformId, adPosition, cpm, errorCode)
            if (r is Result.Success) {
                AdLog.d(
                    "CJAdSdk.AdReport",
                    "广告事件[${eventType.eventTypeName}]上报成功！参数： \n"
                            + " requestId: $requestId, platform $platformId, adPosition "
                            + "${adPosition.posName}, cpm $cpm , errorCode $errorCode"
                )
            } else if (r is Result.Error) {
                AdLog.e(
                    "CJAdSdk.AdReport",
                    "广告事件[${eventType.eventTypeName}]上报失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}"
                )
            }
        }
    }

    /**
     * The launch report must succeed before activation or retention is attempted from here.
     */
    fun reportAppLaunch(oaid: String) {
        appScope.launch {
            val r = Repositories.adRepository.launchApp(oaid)
            if (r is Result.Success) {
                AdLog.d("CJAdSdk.AdReport", "启动上报，成功获取上报参数:\n ${ReportBehaviorCache.dump()}")
                // A lowSplashCpmFilter of 0 activates right after launch. Any other value leaves
                // activation to the later calls from calculateAdCount or reportCpm.
                if (ReportBehaviorCache.lowSplashCpmFilter == 0) {
                    reportActive()
                }

                reportReactive()
            } else if (r is Result.Error) {
                AdLog.e("CJAdSdk.AdReport", "启动上报失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}")
            }
        }
    }

    fun reportCpm(
        adPlatformId: String,
        adPosition: AdPositionType,
        cpm: Int,
        supplierId: String? = null,
        dramaId: String? = null,
        episodeId: String? = null,
    ) {
        appScope.launch {
            // The running total grows before the request is sent, so it includes CPMs whose report
            // then fails.
            AdLocalCache.totalCpm = AdLocalCache.totalCpm + cpm
            AdLog.d(
                "CJAdSdk.AdReport",
                "CPM 开始上报。 参数: platform $adPlatformId, adPositionName ${adPosition.posName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm} , supplierId: $supplierId, dramaId:$dramaId, episodeId:$episodeId "
            )
            val r = Repositories.adRepository.reportCpm(
                platformId = adPlatformId, cpm = cpm, adPosition = adPosition, supplierId = supplierId, dramaId = dramaId, episodeId = episodeId,
            )
            if (r is Result.Success) {
                AdLog.d(
                    "CJAdSdk.AdReport",
                    "CPM上报成功！ 参数: platform $adPlatformId, adPositionName ${adPosition.posName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}"
                )
                // Under activatePlan 2, every successful CPM report tries activation again, still
                // subject to canReportActive.
                if (ReportBehaviorCache.activatePlan == 2) {
                    AdLog.d("CJAdSdk.AdReport", "延迟激活方案触发，开始延迟激活。")
                    reportActive()
                }

                // accessCpm fires once the running total reaches cpmComplete, and a cpmComplete of
                // 0 disables it. For example, with cpmComplete 300 and reports of 120 then 190,
                // the total becomes 310 on the second success and triggers the call.
                if (!AdLocalCache.accessCpmReported) {
                    // cpm到达定值
                    if (ReportBehaviorCache.cpmComplete > 0 && AdLocalCache.totalCpm >= ReportBehaviorCache.cpmComplete) {
                        reportCpmAccess()
                    }
                }
            } else if (r is Result.Error) {
                AdLog.e("CJAdSdk.AdReport", "CPM上报失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}")
            }
        }
    }

    /**
     * 广告事件类型
     */
    enum class AdEventType(val eventType: Int, val eventTypeName: String) {
        AdLoaded(1, "填充"),
        AdShowed(2, "曝光"),
        AdError(-1, "无填充")
    }

    /**
     * 广告位置类型
     */
    enum class AdPositionType(val posId: String, val posName: String) {
        ReSplash("-1", "reSplash"),
        Splash("1", "splash"),
        RewardVideo("2", "reward"),
        Interstitial("3", "insert"),
        Feed("4", "feed"),
        Full("5", "full"),
        DrawFeed("6", "drawFeed")
    }

    /**
     * The string is parsed as a float and truncated, so "12.9" gives 12. Null or "" gives 0, and
     * non-numeric text makes toFloat throw NumberFormatException.
     */
    fun toCpmInt(ecpm: String?): Int {
        return if (ecpm.isNullOrEmpty()) 0 else ecpm.toFloat().toInt()
    }

    /**
     * The success log reads AdConfigCache.isBlack, which shows whatever value it holds once the
     * repository call returns.
     */
    fun updateBlackId() {
        AdLog.d("CJAdSdk.Init", "开始从服务端更新名单， oaid ${AdLocalCache.oaid}")
        appScope.launch {
            val r = Repositories.adRepository.updateBlackId()
            if (r is Result.Success) {
                AdLog.d("CJAdSdk.Init", "更新黑名单成功， isBlack ${AdConfigCache.isBlack}")
            } else if (r is Result.Error) {
                AdLog.e("CJAdSdk.Init", "更新黑名单失败。 code:${r.error.errorCode}, message ${r.error.errorMessage}")
            }
        }
    }
}
