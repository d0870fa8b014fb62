/*
 * Immutable record of five numbers and one string, with no @SerializedName annotations.
 */
package com.jallenia.base.data.bean

data class RedPacketCoinData(
    val accessDoublePoint: Int,
    val doublePointSecret: String,
    val money: Double,
    val point: Int,
    val receivePoint: Int,
    val timeSlot: Int
)
