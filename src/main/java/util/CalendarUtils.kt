package util

import java.util.Calendar

object CalendarUtils {
    /** A Calendar at that moment; month is one-based (1 is January), as people write it. */
    fun getCalendar(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day, hour, minute, second)
        }
}
