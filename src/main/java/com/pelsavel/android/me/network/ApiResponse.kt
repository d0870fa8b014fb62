package com.pelsavel.android.me.network

import androidx.annotation.Keep

/**
 * The ad server's reply envelope; code 200 is success, any other code carries msg.
 */
@Keep
data class ApiResponse<out T>(val code: Int, val msg: String?, val data: T?) {
    val isSuccessful: Boolean
        get() = code == 200
}
