package com.jallenia.walke.dialog

/** A withdraw request's result: the application id, when known. */
class BaseResult(val withdrawId: String?)
