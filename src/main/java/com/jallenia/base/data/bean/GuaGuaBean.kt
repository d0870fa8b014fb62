package com.jallenia.base.data.bean

/** Scratch cards left today, and how many more a video may still add. */
data class GuaGuaBean(
    val guaGuaNum: Int = 0,
    val addNum: Int = 0
)
