/*
 * Runs block on the IO dispatcher, then passes its value to onSuccess or its error to onFailure,
 * both on the caller's context.
 */
package app.dortevia.coroutine

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchWithErrorHandler(
    private val block: suspend () -> Any?,
    private val onSuccess: suspend (Any?) -> Unit,
    private val onFailure: suspend (Throwable) -> Unit
) {
    suspend fun run() {
        // Only block is wrapped, so exceptions from onSuccess or onFailure reach the caller.
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess { value ->
            onSuccess(value)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Log.getStackTraceString(error)
            // Cancellation was rethrown above, so it never reaches onFailure.
            onFailure(error)
        }
    }
}
