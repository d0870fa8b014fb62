package com.pelsavel.android.me.core

/**
 * Error codes are those of ErrorCode; 200 means the load was skipped on purpose.
 */
sealed interface AdLoadState {
    data class Success(val ad: Ad) : AdLoadState
    data class Error(val code: Int, val message: String?) : AdLoadState
}
