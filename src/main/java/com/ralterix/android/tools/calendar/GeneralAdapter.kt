/*
 * Draws each day cell of the holiday calendar. getCalendarItemView builds a vertical pair of text
 * views, and onBindView fills them for a date by looking it up in the holiday list built by
 * byStart. setYearByHoliday replaces that list and setConfig replaces the colours and shapes; both
 * take effect on the next bind. Text colours and background shapes follow a fixed precedence:
 * selected first, then today, then holiday.
 */
package com.ralterix.android.tools.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.necer.calendar.CalendarAdapter
import com.ralterix.android.tools.network.model.YearByHoliday
import org.joda.time.LocalDate

/**
 * The day cells of the holiday calendar: the day, and under it the name of the holiday it falls
 * in. Today, the selected day and holidays take the config's shapes and colours, or these defaults.
 */
class GeneralAdapter(yearByHoliday: YearByHoliday?) : CalendarAdapter() {
    /**
     * Each entry pairs a parsed start day with its holiday. A null argument gives an empty list,
     * so no day is marked.
     */
    private var holidays = byStart(yearByHoliday?.holidays.orEmpty())
    private var config: CalendarFragment.CalendarItemConfigInterface? = null

    fun setYearByHoliday(yearByHoliday: YearByHoliday) {
        // Parsing happens here. A startDay that is not an ISO day text makes LocalDate.parse
        // throw.
        holidays = byStart(yearByHoliday.holidays)
    }

    fun setConfig(config: CalendarFragment.CalendarItemConfigInterface?) {
        this.config = config
    }

    override fun getCalendarItemView(context: Context): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { textSize = 15f; gravity = Gravity.CENTER })
        addView(TextView(context).apply { textSize = 9f; gravity = Gravity.CENTER; maxLines = 1 })
    }

    override fun onBindView(
        calendarItemView: View,
        localDate: LocalDate,
        isToday: Boolean,
        isSelected: Boolean,
        isCurrentMonth: Boolean,
    ) {
        val cell = calendarItemView as LinearLayout
        val day = cell.getChildAt(0) as TextView
        val lunar = cell.getChildAt(1) as TextView
        // A holiday covers dayCount days from its start, with the end excluded. A start on the 1st
        // with dayCount 3 marks the 1st, 2nd and 3rd, but not the 4th. When ranges overlap, the
        // first match in the list wins.
        val holiday = holidays.firstOrNull { (start, span) ->
            !localDate.isBefore(start) && localDate.isBefore(start.plusDays(span.dayCount))
        }?.second
        // Joda numbers the weekdays from 1 (Monday) to 7 (Sunday), so 6 and 7 are the weekend.
        val weekend = localDate.dayOfWeek >= 6
        day.text = localDate.dayOfMonth.toString()
        lunar.text = holiday?.name.orEmpty()
        day.setTextColor(when {
            isSelected -> config?.getSelectedTextColor() ?: Color.WHITE
            isToday -> config?.getTodayTextColor() ?: DEFAULT_ACCENT
            else -> DAY_TEXT
        })
        lunar.setTextColor(when {
            holiday != null -> config?.getLunarHolidayTextColor() ?: HOLIDAY_TEXT
            weekend -> config?.getLunarWeekendTextColor() ?: LUNAR_TEXT
            else -> config?.getLunarTextColor() ?: LUNAR_TEXT
        })
        // A selected holiday takes the selected shape. When the config gives no shape for the
        // cell's state, the fallback below applies.
        val shape = when {
            isSelected -> config?.getSelectedBgShape()
            isToday -> config?.getTodayBgShape()
            holiday != null -> config?.getHolidayBgShape()
            else -> null
        }
        when {
            shape != null -> cell.setBackgroundResource(shape)
            // Without a config shape, only the selected day gets a drawn circle; today and
            // holidays are left without a background.
            isSelected -> cell.background = GradientDrawable().apply { this.shape = GradientDrawable.OVAL; setColor(DEFAULT_ACCENT) }
            else -> cell.background = null
        }
        // Days from the neighbouring months are shown faded.
        cell.alpha = if (isCurrentMonth) 1f else 0.4f
    }

    private companion object {
        val DEFAULT_ACCENT = Color.parseColor("#4A7BF7")
        val DAY_TEXT = Color.parseColor("#333333")
        val HOLIDAY_TEXT = Color.parseColor("#FF5A4A")
        val LUNAR_TEXT = Color.parseColor("#999999")

        /** Each holiday with its first day, parsed once rather than for every cell drawn. */
        fun byStart(holidays: List<YearByHoliday.Holiday>) = holidays.map { LocalDate.parse(it.startDay) to it }
    }
}
