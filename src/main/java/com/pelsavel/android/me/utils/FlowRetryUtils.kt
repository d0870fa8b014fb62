/*
 * Runs a flow-producing call repeatedly until it gives a usable result, and returns a cold flow
 * that emits at most one Result. Each attempt takes only the first element of the flow from block,
 * under a time limit that grows by timeoutIncrement after every failed attempt. A success or an
 * error with code 201 ends the loop at once. Timeouts, other errors and thrown exceptions are
 * retried until maxRetries attempts are used, and then reachedErrorResult is emitted.
 */
package com.pelsavel.android.me.utils

import com.pelsavel.android.me.network.BusinessException
import com.pelsavel.android.me.network.Result
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class FlowRetryUtils(
    private val maxRetries: Int = 4,
    private val initialTimeout: Duration = 5.seconds,
    private val timeoutIncrement: Duration = 1.seconds
) {
    fun <R> executeWithRetry(
        block: suspend () -> Flow<Result<R>>
    ): Flow<Result<R>> = flow {
        var currentRetry = 1
        var currentTimeout = initialTimeout

        // With the defaults this makes four attempts, with limits of 5, 6, 7 and 8 seconds. If
        // maxRetries is zero or less, the loop never runs and the flow completes without emitting.
        while (currentRetry <= maxRetries) {
            try {
                // 使用 timeoutOrNull 检测超时
                val result = withTimeoutOrNull(currentTimeout) {
                    AdLog.d("CJAdSdk.Fix", "executeWithRetry $currentRetry")
                    block().first() // 尝试获取结果
                }

                // 成功获取结果
                if (result is Result.Success) {
                    emit(result)
                    return@flow
                }
                if (result is Result.Error) {
                    AdLog.d("CJAdSdk.Fix", "executeWithRetry Result.Error: ${result.error} ")
                    if (result.error.errorCode == 201) {
                        AdLog.d("CJAdSdk.Fix", "errorCode 201 don't executeWithRetry")
                        emit(result)
                        return@flow
                    }
                }

                // 发生超时或无结果，继续重试
                AdLog.d("CJAdSdk.Fix", "executeWithRetry Error: $result ${", null is timeout"}")
                currentRetry++
                currentTimeout += timeoutIncrement

                if (currentRetry <= maxRetries) continue

                emit(reachedErrorResult)
                return@flow
            } catch (e: CancellationException) {
                // A cancelled collector stops here instead of retrying.
                throw e
            } catch (e: Exception) {
                // 处理异常
                e.printStackTrace()
                AdLog.d("CJAdSdk.Fix", "executeWithRetry catch Exception: ${e.message} ")
                // This keeps the same attempt count as the try path: with the default of 4, an
                // exception on the fourth attempt emits the failure instead of retrying. An empty
                // flow from block also ends up here, because first() throws on it.
                if (currentRetry >= maxRetries) {
                    // 达到最大重试次数，发送错误
                    emit(reachedErrorResult)
                    return@flow
                }
                currentRetry++
                currentTimeout += timeoutIncrement
                continue
            }
        }
    }

    // 错误码 -100 表示达到最大重试次数
    private val reachedErrorResult = Result.Error(
        BusinessException(
            -100,
            "Max retries reached"
        )
    )
}
