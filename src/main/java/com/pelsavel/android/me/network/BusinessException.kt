/*
 * Wraps a server error code and its optional message as an exception.
 */
package com.pelsavel.android.me.network

data class BusinessException(val errorCode: Int, val errorMessage: String?) :
    Exception(errorMessage) {
    constructor() : this(0, null)
}
