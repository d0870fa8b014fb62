package com.jallenia.walke.net

import app.dialog.AppConfig
import com.jallenia.base.data.net.RetrofitFactory
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.BaseResponse as ApiResponse
import com.jallenia.base.data.net.execute as executeApi

private val festivalService: FestivalService by lazy(LazyThreadSafetyMode.NONE) {
    RetrofitFactory.getInstance().create(AppConfig.host, FestivalService::class.java)
}

fun getApiFestival(): FestivalService = festivalService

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
