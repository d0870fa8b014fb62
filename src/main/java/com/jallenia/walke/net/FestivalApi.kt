package com.jallenia.walke.net

import app.dialog.AppConfig
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.net.RetrofitFactory
import com.jallenia.base.data.net.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.jallenia.base.data.net.BaseResponse as ApiResponse
import com.jallenia.base.data.net.execute as executeApi

/** Calendar facts, served next to the app server. */
interface FestivalService {

    /** Events of the month/day given. */
    @FormUrlEncoded
    @POST("festival/todayInHistory")
    suspend fun todayInHistory(@FieldMap map: HashMap<String, String>): BaseResponse<ArrayList<TodayInHistoryBean>>
}

private val apiFestival: FestivalService by lazy(LazyThreadSafetyMode.NONE) {
    RetrofitFactory.getInstance().create(AppConfig.host, FestivalService::class.java)
}

fun getApiFestival(): FestivalService = apiFestival

/**
 * The app server's execute for calls typed loosely: an answer of either service is judged by its
 * code, any other value counts as the data of a success.
 */
suspend fun execute(function: suspend () -> Any?): Result<Any?> = executeApi {
    when (val response = function()) {
        is ApiResponse<*> -> response
        is BaseResponse<*> -> ApiResponse(response.code.toIntOrNull() ?: -1, response.msg, response.data)
        else -> ApiResponse(200, "", response)
    }
}
