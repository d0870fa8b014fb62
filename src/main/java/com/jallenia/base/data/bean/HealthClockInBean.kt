/*
 * Immutable record of four values; @Keep stops code shrinking from removing or renaming it.
 */
package com.jallenia.base.data.bean

import androidx.annotation.Keep

@Keep
data class HealthClockInBean(
    //打卡天数
    val days: Int,
    //打卡状态
    val status: Int,
    val count: Int,
    val prompt: String
)
