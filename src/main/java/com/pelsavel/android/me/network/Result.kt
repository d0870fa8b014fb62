package com.pelsavel.android.me.network

sealed interface Result<out T> {
    data class Success<out T>(val data: T) : Result<T>
    /**
     * Because Error is typed with Nothing, it fits any Result<T>.
     */
    data class Error(val error: BusinessException) : Result<Nothing>
}
