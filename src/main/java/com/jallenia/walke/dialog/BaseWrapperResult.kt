package com.jallenia.walke.dialog

/** Wraps the result a withdraw request hands to its callback. */
class BaseWrapperResult<T>(val result: T)
