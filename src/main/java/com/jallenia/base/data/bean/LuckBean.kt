package com.jallenia.base.data.bean

/** The turntable: seconds until the next draw and draws left today. */
data class LuckBean(
    var timeSlot: Int = 0,
    val surplusNumber: Int = 0
)
