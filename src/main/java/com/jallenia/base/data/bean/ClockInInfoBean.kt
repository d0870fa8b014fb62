package com.jallenia.base.data.bean

/** Clock-in: days in a row, whether today is done (1), and the coins today's clock-in gives. */
data class ClockInInfoBean(
    val days: Int = 0,
    val status: Int = 0,
    val point: Int = 0
)
