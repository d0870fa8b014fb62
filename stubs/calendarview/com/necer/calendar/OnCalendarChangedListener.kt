// Stand-in for NCalendar (com.necer.ncalendar:ncalendar, not served by the registry): told the month
// shown and the selected day each time the selection changes.
package com.necer.calendar

import org.joda.time.LocalDate

fun interface OnCalendarChangedListener {
    fun onCalendarChange(
        baseCalendar: NCalendar?,
        year: Int,
        month: Int,
        localDate: LocalDate?,
        dateChangeBehavior: DateChangeBehavior?,
    )
}

/** What changed the selected day. */
enum class DateChangeBehavior { INITIALIZE, CLICK, PAGE }
