package app.redpacket

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上执行 [block]：
 * - 成功时把结果交给 [onSuccess]；
 * - 抛出异常时取堆栈字符串后交给 [onFailure]。
 */
class LaunchWrapper<T>(
    private val block: suspend () -> T,
    private val onSuccess: suspend (T) -> Unit,
    private val onFailure: suspend (Throwable) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // Any throwable from block is captured here instead of being thrown to the caller;
        // cancellation is rethrown below.
        val result = runCatching { withContext(Dispatchers.IO) { block() } }
        if (result.isSuccess) {
            // Callbacks run back on the caller's dispatcher, not IO, and exactly one of them
            // fires.
            onSuccess(result.getOrThrow())
        }
        result.exceptionOrNull()?.let {
            if (it is CancellationException) throw it
            Log.getStackTraceString(it)
            onFailure(it)
        }
    }
}
