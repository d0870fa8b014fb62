package com.ralterix.android.tools.network

import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.network.model.JokeModel
import com.ralterix.android.tools.network.model.StarTipsModel
import com.ralterix.android.tools.network.model.ZipCodeModel
import com.ralterix.android.tools.network.model.ZodiacMatchModel
import com.ralterix.android.tools.network.model.ZodiacModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The tools server. Its paths appear nowhere in the sources: each is named after its method. Every
 * call is a form POST of the given fields.
 */
interface ApiLibService {

    /** Fields: postcode. */
    @FormUrlEncoded
    @POST("postCodeQuery")
    suspend fun postCodeQuery(@FieldMap params: HashMap<String, String>): BaseResponse<ZipCodeModel>

    /** Fields: keyword (the animal). */
    @FormUrlEncoded
    @POST("zodiacQuery")
    suspend fun zodiacQuery(@FieldMap params: HashMap<String, String>): BaseResponse<ZodiacModel>

    /** Fields: men, women (their animals); data: the text on the match. */
    @FormUrlEncoded
    @POST("matchZodiac")
    suspend fun matchZodiac(@FieldMap params: HashMap<String, String>): BaseResponse<ZodiacMatchModel>

    @FormUrlEncoded
    @POST("getJoke")
    suspend fun getJoke(@FieldMap params: HashMap<String, String>): BaseResponse<JokeModel>

    /** Fields: consName (the constellation), name (the tip); the tip. */
    @FormUrlEncoded
    @POST("getStarTips")
    suspend fun getStarTips(@FieldMap params: HashMap<String, String>): BaseResponse<StarTipsModel>

    /** Fields: type (the kind of article), page (from 1), size. */
    @FormUrlEncoded
    @POST("getArticleData")
    suspend fun getArticleData(@FieldMap params: HashMap<String, String>): BaseResponse<List<Article>>
}
