/*
 * Immutable data holder pairing an integer withdrawal method code with its description and a
 * countdown integer.
 */
package com.jallenia.base.data.bean

data class WithdrawMethod(
    val withdrawMethod:Int,
    val withdrawMethodDesc:String,
    val testWithdrawCountdown:Int,
)
