package com.jallenia.base.data.bean

/** One capsule drawn: its number and the reward it gave. */
data class LuckyCapsuleRewardsBean(
    val drawValue: Int = 0,
    val doublePointSecret: String? = null,
    val accessDoublePoint: Int = 0,
    val receivePoint: Int = 0,
    val point: Int = 0,
    val money: Float = 0f
)
