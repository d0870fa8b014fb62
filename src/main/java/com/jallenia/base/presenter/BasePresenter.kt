package com.jallenia.base.presenter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.base.data.net.Result

/**
 * A screen's requests: block runs off the main thread, then onSuccess with what it returned, or
 * onError with what it threw (or the Result.Error that execute made of it), on the main thread.
 */
abstract class BasePresenter {
    private val scope = MainScope()

    @Suppress("UNCHECKED_CAST")
    fun <T> launch(block: suspend () -> T, onSuccess: suspend (T) -> Unit, onError: suspend (Throwable) -> Unit) = scope.launch {
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
            return@launch
        }
        if (result is Result.Error) onError(result.throwable) else onSuccess(result)
    }
}
