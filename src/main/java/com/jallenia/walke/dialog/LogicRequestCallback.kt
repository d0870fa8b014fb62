package com.jallenia.walke.dialog

/** Outcome of a withdraw request: R on success, the server's message on failure. */
interface LogicRequestCallback<R, T> {
    fun onStart()
    fun onSuccess(result: R)
    fun onFailed(error: String?)
}
