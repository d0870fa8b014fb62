package com.jallenia.base.data.bean

/** Double mode: on (1) or off, and the seconds it has left. */
data class StartDoubleBean(
    val startDoublePoint: Int = 0,
    val leftSeconds: Int = 0
)
