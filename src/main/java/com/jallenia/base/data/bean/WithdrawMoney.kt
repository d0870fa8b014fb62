package com.jallenia.base.data.bean

/** The amounts (yuan, as text) the user may withdraw now. */
data class WithdrawMoney(
    val withdrawMoneyList: List<String> = ArrayList()
)
