/*
 * Declares Retrofit endpoints that fetch ad switches and ad content and send launch, behavior,
 * event, CPM, load and IP reports. Every call is a suspend POST whose form body is built from a
 * field map, and every result is wrapped in ApiResponse. Because each returns the body type, a
 * non-2xx reply is thrown as retrofit2.HttpException rather than returned. Only the two switch
 * calls and the blacklist call carry @AESDecrypt.
 */
package com.pelsavel.android.me.repository.service

import com.pelsavel.android.me.network.AESDecrypt
import com.pelsavel.android.me.network.ApiResponse
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.repository.model.BlackBean
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.ReportBehaviorBean
import com.pelsavel.android.me.repository.model.ReportIpBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdApiService {

    /**
     * getAdSwitchV4 and getAdSwitchV5 post to the same path with the same types, so they differ
     * only in name; calling either with no argument sends an empty form.
     */
    @AESDecrypt
    @FormUrlEncoded
    @POST("v5/ad/getAdSwitchV8")
    suspend fun getAdSwitchV4(@FieldMap params: Map<String, String> = hashMapOf()): ApiResponse<AdConfigBean>

    @AESDecrypt
    @FormUrlEncoded
    @POST("v5/ad/getAdSwitchV8")
    suspend fun getAdSwitchV5(@FieldMap params: Map<String, String> = hashMapOf()): ApiResponse<AdConfigBean>

    @AESDecrypt
    @FormUrlEncoded
    @POST("v5/ad/oaidOrSerialIdBlackV8")
    suspend fun getBlackId(@FieldMap params: HashMap<String, Any> = hashMapOf()): ApiResponse<BlackBean>

    /**
     * From here through reportLoadData no default map is given, so callers must always pass one.
     */
    @FormUrlEncoded
    @POST("v5/app/ad/getAdFeed")
    suspend fun getAdFeed(@FieldMap params: HashMap<String, String>): ApiResponse<FeedBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdFeed")
    suspend fun randomAdFeed(@FieldMap params: HashMap<String, String>): ApiResponse<FeedBean>

    @FormUrlEncoded
    @POST("v5/app/ad/getAdInsert")
    suspend fun getAdInsert(@FieldMap params: HashMap<String, String>): ApiResponse<InsertBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdInsert")
    suspend fun randomAdInsert(@FieldMap params: HashMap<String, String>): ApiResponse<InsertBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdSplash")
    suspend fun randomAdSplash(@FieldMap params: HashMap<String, String>): ApiResponse<SplashBean>

    @FormUrlEncoded
    @POST("v5/app/ad/getShuquAdPlayConfig")
    suspend fun getAdLoopPlayConfig(@FieldMap params: HashMap<String, String>): ApiResponse<AdLoopPlayBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdVideo")
    suspend fun randomAdVideo(@FieldMap params: HashMap<String, String>): ApiResponse<VideoBean>

    @FormUrlEncoded
    @POST("v5/report/launch")
    suspend fun launchApp(@FieldMap params: HashMap<String, String>): ApiResponse<ReportBehaviorBean>

    /**
     * Report calls declare ApiResponse<Any?> since their reply payload has no model type.
     */
    @FormUrlEncoded
    @POST("v5/report/behavior")
    suspend fun reportBehavior(@FieldMap params: HashMap<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("v5/report/eventReport")
    suspend fun eventReport(@FieldMap params: HashMap<String, Any>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("v5/report/reportCpm")
    suspend fun reportCpm(@FieldMap params: HashMap<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("v5/report/reportLoadData")
    suspend fun reportLoadData(@FieldMap params: HashMap<String, String>): ApiResponse<Any?>

    /**
     * Like getBlackId, this takes Any values and defaults to an empty map.
     */
    @FormUrlEncoded
    @POST("v5/reportIp/report")
    suspend fun doReportIpReport(@FieldMap params: HashMap<String, Any> = hashMapOf()): ApiResponse<ReportIpBean>

}
