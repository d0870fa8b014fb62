package com.ralterix.android.tools.network

/**
 * The answer of the tools servers: code 200 means success, any other code carries msg.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
