package com.jallenia.base.data.bean

/**
 * A reward just credited: receivePoint coins, the new balance (point coins, money yuan), and
 * whether it may be doubled once with doublePointSecret.
 */
data class GetGoldBean(
    val doublePointSecret: String? = null,
    val accessDoublePoint: Int = 0,
    val receivePoint: Int = 0,
    val point: Int = 0,
    val money: Float = 0f
)
