package com.jallenia.base.data.net

/**
 * What execute makes of a call: the data of a code-200 answer, the message of any other code, or
 * the error thrown on the way.
 */
abstract class Result<out T> {

    class Success<out T>(val data: T) : Result<T>()

    class Failure(val errorMsg: String) : Result<Nothing>()

    class Error(val throwable: Throwable) : Result<Nothing>()
}
