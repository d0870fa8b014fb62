package com.jallenia.base.data.bean

/**
 * Today's capsule game: multiple 0 means ×50, status 0 may draw, 1 needs a video, 2 done; the
 * numbers drawn so far.
 */
data class LuckyCapsuleInfoBean(
    val multiple: Int = 0,
    val status: Int = 0,
    val drawValue: ArrayList<Int> = ArrayList()
)
