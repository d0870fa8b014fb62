package com.jallenia.base.data.bean

/** The daily step goal: target steps, today claimed (1) or not, its reward and days in a row. */
data class DorteViaInfoBean(
    val stepNumber: Int = 0,
    val status: Int = 0,
    val point: Int = 0,
    val days: Int = 0
)
