/*
 * Mutable data record whose defaults, an empty string and an empty list, allow construction
 * without arguments.
 */
package com.jallenia.base.data.bean

data class TodayInHistoryData(
    var dayMonth: String = "",
    var list: List<TodayInHistoryBean> = ArrayList()
)
