package app.util

import java.text.SimpleDateFormat
import java.util.Date

/** Today's date as the app keys its daily state (yyyy-MM-dd); the other names point at today(). */
object DateFormats {
    fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())
    fun todayKey() = today()
    fun getCurrentDate() = today()
    fun currentDate() = today()
}
