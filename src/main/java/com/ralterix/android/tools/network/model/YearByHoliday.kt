package com.ralterix.android.tools.network.model

/** The public holidays the server knows (each year it has): each from startDay for dayCount days. */
data class YearByHoliday(val holidays: List<Holiday>) {
    data class Holiday(val name: String, val startDay: String, val dayCount: Int)
}
