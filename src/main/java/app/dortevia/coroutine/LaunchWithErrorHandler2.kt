package app.dortevia.coroutine

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the block on the IO dispatcher and hands its result to onSuccess or its failure to onError.
class LaunchWithErrorHandler2(
    private val block: suspend () -> Any?,
    private val onSuccess: suspend (Any?) -> Unit,
    private val onError: suspend (Throwable) -> Unit,
) {
    /**
     * Only block runs on IO; onSuccess and onError resume on the caller's context.
     */
    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) { block() }
        }.onSuccess {
            onSuccess(it)
        }.onFailure {
            if (it is CancellationException) throw it
            Log.getStackTraceString(it)
            onError(it)
        }
    }
}
