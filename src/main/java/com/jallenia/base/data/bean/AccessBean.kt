package com.jallenia.base.data.bean

/** How many invited friends have withdrawn and not been claimed for yet. */
data class AccessBean(
    val access: Int = 0
)
