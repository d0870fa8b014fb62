/*
 * Wraps each ad-backend HTTP call in a repository method that builds a string parameter map,
 * mostly from the device oaid, totalCpm and businessId held in AdLocalCache and AdConfigCache. It
 * hands that map to a lazily created AdApiService. The call goes through ResultTransformer, either
 * as a suspending Result or as a Flow of Result. Where a second block is given, it receives the
 * response and writes the returned data back, through the bean's save() or into the cache flags.
 * Those flags are then read by later calls. For example, updateBlackId reads the isBlack value
 * that its previous call stored.
 */
package com.pelsavel.android.me.repository.impl

import androidx.annotation.RestrictTo
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.network.NetworkFactory
import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.network.ResultTransformer
import com.pelsavel.android.me.repository.AdRepository
import com.pelsavel.android.me.repository.ReportHelper
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.repository.model.BlackBean
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.ReportBehaviorBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean
import com.pelsavel.android.me.repository.service.AdApiService
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.tomorrowTime
import kotlinx.coroutines.flow.Flow

/**
 * Library-internal implementation of AdRepository; it keeps no state of its own beyond the service
 * instance, and everything persistent lives in the two cache objects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdRepositoryImpl : AdRepository {

    /**
     * Retrofit and the service proxy are built on the first request rather than at construction,
     * and then reused for every later call.
     */
    private val adService: AdApiService by lazy {
        NetworkFactory.createRetrofit().create(AdApiService::class.java)
    }

    /**
     * The oaid is passed in rather than read from AdLocalCache, so this works before the cache
     * holds one; the `!!` throws if the response carries no data.
     */
    override suspend fun launchApp(oaid: String): Result<ReportBehaviorBean> {
        return ResultTransformer.asResult({
            adService.launchApp(hashMapOf("oaid" to oaid, "totalCpm" to AdLocalCache.totalCpm.toString()))
        }, {
            it.data!!.save()
        })
    }

    override suspend fun reportActive(): Result<Any> {
        return ResultTransformer.asResult({
            // The behaviour reports share one endpoint and differ only by the eventType code, 2, 3
            // or 4, and by which flag they set.
            adService.reportBehavior(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "2",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        }, {
            // Marking the active report done and setting reActiveReportTime to tomorrowTime()
            // happen together in one block.
            AdLocalCache.activeReported = true
            AdLocalCache.reActiveReportTime = tomorrowTime()
        })
    }

    override suspend fun reportReactive(): Result<Any> {
        return ResultTransformer.asResult({
            adService.reportBehavior(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "3",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        }, {
            // Only the reactive flag is set here; reActiveReportTime is left as reportActive set
            // it.
            AdLocalCache.reActiveReported = true
        })
    }

    override suspend fun reportAccessCpm(): Result<Any> {
        return ResultTransformer.asResult({
            adService.reportBehavior(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "4",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        }, {
            AdLocalCache.accessCpmReported = true
        })
    }

    /**
     * customerId is always sent as "0", and the numeric eventType comes from the enum's eventType
     * field.
     */
    override suspend fun reportAdEvent(requestId: String, eventType: ReportHelper.AdEventType, platformId: String, adPosition: ReportHelper.AdPositionType, cpm: Int, errorCode: String): Result<Any> {
        return ResultTransformer.asResult({
            adService.reportLoadData(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to platformId.ifEmpty {
                        "-1" // 空渠道以 -1 上报
                    },
                    "adPosition" to adPosition.posId,
                    "eventType" to eventType.eventType.toString(),
                    "requestId" to requestId,
                    "errorCode" to errorCode
                )
            )
        })
    }

    /**
     * supplierId, dramaId and episodeId are optional, so unlike reportAdEvent the request map is
     * nullable and must be narrowed before sending.
     */
    override suspend fun reportCpm(
        platformId: String,
        cpm: Int,
        adPositionType: ReportHelper.AdPositionType,
        supplierId: String?,
        dramaId: String?,
        episodeId: String?
    ): Result<Any> {
        return ResultTransformer.asResult({
            adService.reportCpm(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to platformId,
                    "adPosition" to adPositionType.posId,
                    "supplierId" to supplierId,
                    "dramaId" to dramaId,
                    "episodeId" to episodeId,
                ).filterValues {
                    // Null entries are dropped, so an absent id is omitted rather than sent empty;
                    // with supplierId = null and dramaId = "12", only dramaId is sent.
                    it != null
                }.mapValues {
                    // After the filter, this fallback is never taken; it only turns the value type
                    // into non-null String, and the resulting LinkedHashMap satisfies the HashMap
                    // cast.
                    it.value ?: ""
                }.toMutableMap() as HashMap<String, String>

            )
        })
    }

    override suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean> {
        return ResultTransformer.asResult({
            adService.getAdLoopPlayConfig(hashMapOf())
        }, {
            it.data!!.save()
        })
    }

    /**
     * This is the Flow variant that takes the oaid as an argument; loadAdSwitchV4 reads it from
     * AdLocalCache instead, and both persist the returned config through save().
     */
    override fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean>> {
        return ResultTransformer.asResultFlow({
            adService.getAdSwitchV5(
                mapOf(
                    "oaid" to oaid,
                    "businessId" to AdConfigCache.businessId
                )
            )
        }, {
            it.data!!.save()
        })
    }

    override fun loadAdSwitchV4(): Flow<Result<AdConfigBean>> {
        return ResultTransformer.asResultFlow({
            adService.getAdSwitchV4(
                mapOf(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId
                )
            )
        }, {
            it.data!!.save()
        })
    }

    /**
     * The random and by-id ad loaders have no success block, so nothing is cached; the random ones
     * send an empty parameter map.
     */
    override suspend fun loadRandomSplash(): Result<SplashBean> {
        return ResultTransformer.asResult({
            adService.randomAdSplash(hashMapOf())
        })
    }

    override suspend fun loadFeedAd(id: String): Result<FeedBean> {
        return ResultTransformer.asResult({
            adService.getAdFeed(hashMapOf("id" to id))
        })
    }

    override suspend fun loadInsertAd(id: String): Result<InsertBean> {
        return ResultTransformer.asResult({
            adService.getAdInsert(hashMapOf("id" to id))
        })
    }

    override suspend fun loadRandomFeed(): Result<FeedBean> {
        return ResultTransformer.asResult({
            adService.randomAdFeed(hashMapOf())
        })
    }

    override suspend fun loadRandomInsert(): Result<InsertBean> {
        return ResultTransformer.asResult({
            adService.randomAdInsert(hashMapOf())
        })
    }

    override suspend fun loadRandomVideo(): Result<VideoBean> {
        return ResultTransformer.asResult({
            adService.randomAdVideo(hashMapOf())
        })
    }

    override suspend fun updateBlackId(): Result<BlackBean> {
        return ResultTransformer.asResult({
            adService.getBlackId(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId,
                    "blackType" to AdConfigCache.blackType,
                    "isBlack" to if (AdConfigCache.isBlack == "1") "1" else "0"
                )
            )
        }, {
            val blackStatus = it.data!!.isBlack
            // A null isBlack in the response resets the cache to "0".
            AdConfigCache.isBlack = blackStatus ?: "0"
            // The log reads the state back through AdSdk.isBlack() right after the cache write.
            AdLog.d("CJAdSdk.Fix", "updateBlackId isBlack: ${AdSdk.isBlack()}")
        })
    }

    /**
     * Mirrors updateBlackId with the opposite default: any cached value other than "0" is sent as
     * "1", so a cached "x" is sent as "1" here but "0" there.
     */
    override fun updateBlackId2(): Flow<Result<BlackBean>> {
        return ResultTransformer.asResultFlow({
            adService.getBlackId(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId,
                    "blackType" to AdConfigCache.blackType,
                    "isBlack" to if (AdConfigCache.isBlack == "0") "0" else "1"
                )
            )
        }, {
            val blackStatus = it.data!!.isBlack
            // A null isBlack in the response stores "1" here, whereas updateBlackId stores "0".
            AdConfigCache.isBlack = blackStatus ?: "1"
        })
    }
}
