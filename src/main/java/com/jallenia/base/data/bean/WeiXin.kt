package com.jallenia.base.data.bean

/** A WeChat answer, posted on the event bus: its type (2 a share), WeChat's error code, a code and a message. */
data class WeiXin(val type: Int, val errCode: Int, val code: String, val msg: String)
