/*
 * Defines millisecond time constants and Calendar helpers that compare a timestamp with the
 * current clock in the device's default time zone. It also parses "yyyy-MM-dd" strings and shifts
 * the current time by one day. Each helper builds its own Calendar, and the one date formatter is
 * created lazily and then shared.
 */
package com.pelsavel.android.me.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

const val ONE_SECOND = 1000L

const val ONE_MINUTE = 60 * ONE_SECOND

private fun Long.formatSeconds() = this / 1000

private fun Long.formatMinutes() = this / ONE_MINUTE

const val ONE_HOUR = 60 * ONE_MINUTE

private fun Long.formatHours() = this / ONE_HOUR

const val ONE_DAY = 24 * ONE_HOUR

private fun Long.formatDays() = this / ONE_DAY

const val ONE_WEEK = 7 * ONE_DAY

/**
 * This is a fixed 30 days, not a calendar month: 30 × 86,400,000 = 2,592,000,000 ms.
 */
const val ONE_MONTH = 30 * ONE_DAY

internal fun Long.formatWeek(): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Saturday is the else branch.
    return when (calendar[Calendar.DAY_OF_WEEK]) {
        Calendar.SUNDAY -> {
            "星期日"
        }

        Calendar.MONDAY -> {
            "星期一"
        }

        Calendar.TUESDAY -> {
            "星期二"
        }

        Calendar.WEDNESDAY -> {
            "星期三"
        }

        Calendar.THURSDAY -> {
            "星期四"
        }

        Calendar.FRIDAY -> {
            "星期五"
        }

        else -> {
            "星期六"
        }
    }
}

/**
 * Created on the first parseDate call and reused afterwards.
 */
private val dateFormatDelegate = lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

private fun getDateFormat() = dateFormatDelegate.value

/**
 * Both dates are compared by year and day of year, so 23:59 yesterday and 00:01 today return
 * false.
 */
internal fun Long.isSameDay(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    val year = calendar[Calendar.YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    val year2 = calendar[Calendar.YEAR]
    val day2 = calendar[Calendar.DAY_OF_YEAR]
    return year == year2 && day == day2
}

/**
 * Uses day-of-year differences, not calendar weeks. For example, day 10 against today's day 16
 * gives 6 and true, while day 9 gives 7 and false. A timestamp in the future gives a negative
 * difference and also returns true. A gap that crosses the new year returns false.
 */
private fun Long.isSameWeek(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    val year = calendar[Calendar.YEAR]
    val week = calendar[Calendar.DAY_OF_YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    val year2 = calendar[Calendar.YEAR]
    val week2 = calendar[Calendar.DAY_OF_YEAR]
    return year2 == year && (week2 - week) < 7
}

private fun Long.isSameYear(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    val year = calendar[Calendar.YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    val year2 = calendar[Calendar.YEAR]
    return year == year2
}

private fun Long.isYesterday(): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    val year = calendar[Calendar.YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    val year2 = calendar[Calendar.YEAR]
    val day2 = calendar[Calendar.DAY_OF_YEAR]
    // For example, Dec 31 checked on Jan 1 has different years, so this returns false.
    return year2 == year && day2 - day == 1
}

/**
 * Returns epoch millis at local midnight of the parsed date, or 0L when parsing returns null or
 * throws.
 */
internal fun String.parseDate() = try {
    getDateFormat().parse(this)?.time ?: 0L
} catch (e: Exception) {
    0L
}

internal fun tomorrowTime(): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // Keeps the current time of day rather than midnight; Calendar.add rolls over the month and
    // year as needed.
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return calendar.timeInMillis
}

internal fun yesterdayTime(): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    return calendar.timeInMillis
}
