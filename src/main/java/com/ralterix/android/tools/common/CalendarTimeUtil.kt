package com.ralterix.android.tools.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CalendarTimeUtil {
    /** A "yyyy-MM-dd" day (as a LocalDate prints) at its local midnight. */
    fun dateStringToDate(date: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)!!
}
