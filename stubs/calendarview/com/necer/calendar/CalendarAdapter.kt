// Stand-in for NCalendar (com.necer.ncalendar:ncalendar, not served by the registry): makes and
// fills the day cells of an NCalendar.
package com.necer.calendar

import android.content.Context
import android.view.View
import org.joda.time.LocalDate

abstract class CalendarAdapter {
    /** A new, empty day cell. */
    abstract fun getCalendarItemView(context: Context): View

    /**
     * Shows localDate on a cell made by getCalendarItemView. isCurrentMonth is false for the days
     * of the months before and after that fill the grid.
     */
    abstract fun onBindView(
        calendarItemView: View,
        localDate: LocalDate,
        isToday: Boolean,
        isSelected: Boolean,
        isCurrentMonth: Boolean,
    )
}
