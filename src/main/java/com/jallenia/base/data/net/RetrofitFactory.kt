package com.jallenia.base.data.net

import app.dialog.AppConfig
import kotlin.coroutines.cancellation.CancellationException

// 是否使用测试环境
val useTestEnv = false

val api: ApiService by lazy(LazyThreadSafetyMode.NONE) {
    RetrofitFactory.getInstance().create(AppConfig.host, ApiService::class.java)
}

// The same service as api; the JVM name keeps it apart from api's getter.
@JvmName("apiService")
fun getApi(): ApiService = api

val tcUrl: String = if (useTestEnv) "https://pay-test.example/" else "https://pay.example/"

// 执行API调用并包装结果
suspend fun <T> execute(function: suspend () -> BaseResponse<out T>): Result<T> {
    val response: BaseResponse<out T> = try {
        function()
    } catch (throwable: Throwable) {
        // Coroutine cancellation propagates; any other Throwable becomes Result.Error here.
        if (throwable is CancellationException) throw throwable
        return Result.Error(throwable)
    }
    // Only code 200 yields Success with data unchanged; any other code yields Failure carrying
    // msg.
    return if (response.code == 200) {
        Result.Success(response.data)
    } else {
        Result.Failure(response.msg)
    }
}
