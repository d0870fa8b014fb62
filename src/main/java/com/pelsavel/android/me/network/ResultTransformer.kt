/*
 * Runs a suspending request that returns an ApiResponse and turns the outcome into a Result. A
 * reply that is not successful becomes an Error holding its code and msg. Otherwise onSuccess runs
 * and the data becomes Success. Thrown failures, except cancellation, also become an Error with a
 * BusinessException, using code -100 wherever no server code can be read. asResultFlow wraps the
 * same call in a cold flow that emits once each time it is collected.
 */
package com.pelsavel.android.me.network

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

object ResultTransformer {

    /**
     * Success carries the reply's data as T; a null data field (a report's reply) is passed on
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> asResult(
        block: suspend () -> ApiResponse<T?>,
        onSuccess: suspend (response: ApiResponse<T?>) -> Unit = {},
    ): Result<T> {

        try {

            // Anything thrown here, including from onSuccess, goes to the catch below.
            val response = block()
            if (response.isSuccessful.not()) {
                return Result.Error(BusinessException(response.code, response.msg))
            }

            // onSuccess runs only for successful replies.
            onSuccess.invoke(response)
            return Result.Success(response.data as T)

        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops, instead of it being reported
            // as an Error.
            if (throwable is CancellationException) throw throwable
            return if (throwable is HttpException) {

                // A 403 status maps straight to code -100 with the HTTP exception's message, and
                // its error body is not read.
                if (throwable.code() == 403) {
                    return Result.Error(BusinessException(-100, throwable.message))
                }

                // For other HTTP errors the error body is parsed as an ApiResponse to recover the
                // server's own code and msg. A missing response or body, a null parse result or a
                // parse failure all fall back to code -100.
                throwable.response()?.errorBody()?.let { responseBody ->
                    try {
                        // 使用ResponseBody，不关闭
                        val value = responseBody.charStream()
                        val json = GsonFactory.gson.fromJson(
                            value,
                            ApiResponse::class.java
                        )

                        if (json != null) {
                            return Result.Error(BusinessException(json.code, json.msg))
                        } else {
                            Result.Error(BusinessException(-100, throwable.message))
                        }

                    } catch (e: java.lang.Exception) {
                        Result.Error(BusinessException(-100, e.message))
                    }

                } ?: Result.Error(BusinessException(-100, throwable.message))
            } else {
                Result.Error(BusinessException(-100, throwable.message))
            }
        }
    }

    /**
     * The same request as a flow of its one result, for callers that retry or combine it.
     */
    fun <T> asResultFlow(
        block: suspend () -> ApiResponse<T?>,
        onSuccess: suspend (response: ApiResponse<T?>) -> Unit = {},
    ): Flow<Result<T>> = flow { emit(asResult(block, onSuccess)) }
}
