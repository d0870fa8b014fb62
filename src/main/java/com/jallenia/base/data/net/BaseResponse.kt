package com.jallenia.base.data.net

/**
 * The server's answer to every call: code 200 means success, any other code carries msg.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
