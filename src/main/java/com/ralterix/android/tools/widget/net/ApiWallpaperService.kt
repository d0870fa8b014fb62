/*
 * Retrofit service for five form-encoded POST endpoints covering wallpapers, videos and memes.
 * Each suspend call sends the caller's map as form fields and gets back a Gson model wrapped in
 * BaseResponse.
 */
package com.ralterix.android.tools.widget.net

import com.ralterix.android.tools.network.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface ApiWallpaperService {
    /**
     * Every method in this service sends this same fixed Encrypt header along with its form
     * fields.
     */
    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("v2/wallpaper/getList")
    suspend fun getWallpaperList(
        @FieldMap
        params: HashMap<String, String>
    ): BaseResponse<WallpaperListModel>


    /**
     * The class list reuses WallpaperListModel, so its records parse as Records entries.
     */
    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("v2/wallpaper/getClassList")
    suspend fun getWallpaperClassList(
        @FieldMap
        params: HashMap<String, String>
    ): BaseResponse<WallpaperListModel>


    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("v2/video/getList")
    suspend fun getVideoList(
        @FieldMap
        params: HashMap<String, String>
    ): BaseResponse<VideoBean>


    /**
     * Meme classes come back as MRecord id and name pairs.
     */
    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("v2/emots/getClassList")
    suspend fun getMemeClassList(
        @FieldMap
        params: HashMap<String, String>
    ): BaseResponse<MemeClassModel>


    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("v2/emots/getList")
    suspend fun getMemeList(
        @FieldMap
        params: HashMap<String, String>
    ): BaseResponse<MemeModel>
}
