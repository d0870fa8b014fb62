/*
 * Counts the current local time in seconds since midnight, from 0 to 86399.
 */
package util

import java.util.Calendar

object DateUtil {
    /** Seconds since midnight. */
    fun secondsOfDay(): Int = Calendar.getInstance().run {
        get(Calendar.HOUR_OF_DAY) * 3600 + get(Calendar.MINUTE) * 60 + get(Calendar.SECOND)
    }
}
