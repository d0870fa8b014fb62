package com.jallenia.base.data.bean

/** A withdrawal accepted: the balance left and a line for the user. */
data class WithdrawSubmitBean(
    val point: Int = 0,
    val money: Float = 0f,
    val tips: String = ""
)
