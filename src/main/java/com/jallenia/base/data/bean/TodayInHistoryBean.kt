package com.jallenia.base.data.bean

/** One event of today in history: the year and what happened. */
class TodayInHistoryBean(
    private val date: String = "",
    private val title: String = ""
) {
    fun getDate(): String = date

    fun getTitle(): String = title
}
