// Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): one day of the
// calendar, with the mark text (scheme) drawn on it.
package com.haibin.calendarview

import java.io.Serializable
import java.util.Locale

class Calendar : Serializable {
    var year = 0

    /** 1 to 12. */
    var month = 0
    var day = 0

    /** Text of the mark drawn on this day, or null for none. */
    var scheme: String? = null

    /** Whether the day belongs to the month shown (the grid also shows days of the months around it). */
    var isCurrentMonth = false

    /** Whether the day is today. */
    var isCurrentDay = false

    override fun equals(other: Any?): Boolean =
        other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode(): Int = (year * 100 + month) * 100 + day

    /** yyyyMMdd: the key of this day in the map given to CalendarView.setSchemeDate. */
    override fun toString(): String = String.format(Locale.US, "%04d%02d%02d", year, month, day)
}
