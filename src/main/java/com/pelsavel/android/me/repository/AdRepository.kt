/*
 * Declares the ad data operations. Splash, feed, insert and video ads are loaded either by
 * position id or at random. The interface also fetches ad switch and loop-play configuration,
 * reports CPM, activation and ad events, and handles app launch and blacklist updates. Most
 * operations are suspend functions returning a single Result. loadAdSwitchV4, loadAdSwitchV5 and
 * updateBlackId2 return a Flow of Result instead.
 */
package com.pelsavel.android.me.repository

import com.pelsavel.android.me.network.Result
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.repository.model.BlackBean
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.ReportBehaviorBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

interface AdRepository {
    /**
     * 随机获取开屏广告
     */
    suspend fun loadRandomSplash(): Result<SplashBean>

    /**
     * 根据posId获取信息流广告
     */
    suspend fun loadFeedAd(posId: String): Result<FeedBean>

    /**
     * 随机获取信息流广告
     */
    suspend fun loadRandomFeed(): Result<FeedBean>

    /**
     * 根据posId获取插屏广告
     */
    suspend fun loadInsertAd(posId: String): Result<InsertBean>

    /**
     * 随机获取插屏广告
     */
    suspend fun loadRandomInsert(): Result<InsertBean>

    /**
     * 随机获取视频广告
     */
    suspend fun loadRandomVideo(): Result<VideoBean>

    /**
     * 获取广告开关
     */
    fun loadAdSwitchV4(): Flow<Result<AdConfigBean>>

    /**
     * Unlike loadAdSwitchV4, this variant takes a key that the caller must supply.
     */
    fun loadAdSwitchV5(key: String): Flow<Result<AdConfigBean>>

    /**
     * 获取广告轮播次数开关
     */
    suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean>

    /**
     * supplierId, dramaId and episodeId default to null, so callers may omit them. The Result<*>
     * return exposes only the outcome, not a typed payload.
     */
    suspend fun reportCpm(
        platformId: String,
        cpm: Int,
        adPosition: ReportHelper.AdPositionType,
        supplierId: String? = null,
        dramaId: String? = null,
        episodeId: String? = null
    ): Result<*>

    /**
     * Each report call returns Result<*>, so callers can inspect only success or failure.
     */
    suspend fun reportAccessCpm(): Result<*>

    suspend fun reportReactive(): Result<*>

    suspend fun reportActive(): Result<*>

    /**
     * 通用事件上报接口
     * @param requestId 请求的标识id
     * @param eventType 事件类型
     * @param errorCode 事件业务说明
     * */
    suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdEventType,
        platformId: String,
        adPosition: ReportHelper.AdPositionType,
        cpm: Int,
        errorCode: String
    ): Result<*>

    suspend fun launchApp(launchId: String): Result<ReportBehaviorBean>

    suspend fun updateBlackId(): Result<BlackBean>

    /**
     * Delivers the same BlackBean result as updateBlackId, but as a Flow rather than one suspend
     * call.
     */
    fun updateBlackId2(): Flow<Result<BlackBean>>
}
