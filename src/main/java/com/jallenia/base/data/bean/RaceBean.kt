package com.jallenia.base.data.bean

/**
 * The user's entries in one step race tier: 0 not entered, 1 entered, 2 (yesterday) reward
 * taken.
 */
data class RaceBean(
    val tomorrowStatus: Int = 0,
    val todayStatus: Int = 0,
    val yesterdayStatus: Int = 0
)
