package com.jallenia.base.data.bean

/** A turntable draw: the coins won (or a phone fragment) and the new balance. */
data class GetLuckBean(
    val receivePoint: Int = 0,
    val point: Int = 0,
    val money: Double = 0.0,
    val receiveMobileFragment: Int = 0
)
