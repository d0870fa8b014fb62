package com.jallenia.walke.net

/**
 * The festival service's answer: the same as the app server's, but its code comes as text
 * ("200" on success).
 */
data class BaseResponse<T>(
    val code: String,
    val msg: String,
    val data: T
)
