package com.jallenia.base.data.bean

/**
 * A level (barrier), random-coin or capsule reward: the same fields as GetGoldBean.
 */
data class BarrierBean(
    val doublePointSecret: String? = null,
    val accessDoublePoint: Int = 0,
    val receivePoint: Int = 0,
    val point: Int = 0,
    val money: Float = 0f
)
