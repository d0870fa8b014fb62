package com.jallenia.base.data.bean

/** A scratched card: its prize, the new balance and the cards left. */
data class GetGuaGuaBean(
    val receivePoint: Int = 0,
    val point: Int = 0,
    val money: Float = 0f,
    val guaGuaNum: Int = 0
)
