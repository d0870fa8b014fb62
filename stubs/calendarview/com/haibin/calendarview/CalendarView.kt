// Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): a month calendar
// with a row of week-day names. A tap selects a day, a horizontal swipe shows the next or previous
// month, and days given to setSchemeDate carry their mark. The month view is DefaultMonthView, or
// the MonthView subclass named by the layout attribute month_view (its full class name).
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        /** Never called here: this calendar has no date range. */
        fun onCalendarOutOfRange(calendar: Calendar?)

        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    private val today = day(java.util.Calendar.getInstance())
    private var selected = today
    private var shownYear = today.year
    private var shownMonth = today.month
    private var schemes: Map<String, Calendar> = emptyMap()
    private var selectListener: OnCalendarSelectListener? = null
    private var monthListener: OnMonthChangeListener? = null
    private val monthView: MonthView = createMonthView(context, attrs)

    /** Today's year. */
    val curYear: Int get() = today.year

    /** Today's month, 1 to 12. */
    val curMonth: Int get() = today.month

    /** The selected day: today until a day is tapped. */
    val selectedCalendar: Calendar get() = selected

    init {
        orientation = VERTICAL
        addView(weekBar(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        monthView.onDayClick = { day -> onDayClick(day) }
        monthView.onSwipe = { delta -> showMonth(shownYear, shownMonth + delta, notify = true) }
        showMonth(shownYear, shownMonth, notify = false)
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthListener = listener
    }

    /** Marks the days of map (keyed by Calendar.toString()) with their scheme; null clears all marks. */
    fun setSchemeDate(map: Map<String, Calendar>?) {
        schemes = map?.toMap() ?: emptyMap()
        showMonth(shownYear, shownMonth, notify = false)
    }

    private fun onDayClick(day: Calendar) {
        selected = day
        if (!day.isCurrentMonth) {
            showMonth(day.year, day.month, notify = true)
        } else {
            monthView.selected = day
            monthView.invalidate()
        }
        selectListener?.onCalendarSelect(day, true)
    }

    /** Shows month (which may run past 1..12 by one, for swipes) of year. */
    private fun showMonth(year: Int, month: Int, notify: Boolean) {
        val first = java.util.Calendar.getInstance()
        first.clear()
        first.set(year, month - 1, 1)
        shownYear = first.get(java.util.Calendar.YEAR)
        shownMonth = first.get(java.util.Calendar.MONTH) + 1
        // Sunday first: step back to the Sunday on or before the 1st.
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY))
        monthView.items = List(42) {
            day(first).also { item ->
                item.isCurrentMonth = item.year == shownYear && item.month == shownMonth
                item.isCurrentDay = item == today
                item.scheme = schemes[item.toString()]?.scheme
                first.add(java.util.Calendar.DAY_OF_MONTH, 1)
            }
        }
        monthView.selected = selected
        monthView.invalidate()
        if (notify) monthListener?.onMonthChange(shownYear, shownMonth)
    }

    private fun day(date: java.util.Calendar) = Calendar().apply {
        year = date.get(java.util.Calendar.YEAR)
        month = date.get(java.util.Calendar.MONTH) + 1
        day = date.get(java.util.Calendar.DAY_OF_MONTH)
    }

    private fun weekBar(context: Context) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setPadding(0, padding, 0, padding)
        for (name in arrayOf("日", "一", "二", "三", "四", "五", "六")) {
            addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(0xFF999999.toInt())
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun createMonthView(context: Context, attrs: AttributeSet?): MonthView {
        val className = attrs?.let { readMonthViewClass(context, it) }
        if (!className.isNullOrEmpty()) {
            try {
                return Class.forName(className, true, context.classLoader)
                    .getConstructor(Context::class.java)
                    .newInstance(context) as MonthView
            } catch (e: ReflectiveOperationException) {
                throw IllegalArgumentException("month_view $className is not a MonthView with a (Context) constructor", e)
            }
        }
        return DefaultMonthView(context)
    }

    /** The month_view attribute, read by name: it needs only <attr name="month_view" format="string"/>. */
    private fun readMonthViewClass(context: Context, attrs: AttributeSet): String? {
        val id = context.resources.getIdentifier("month_view", "attr", context.packageName)
        if (id == 0) return null
        val array = context.obtainStyledAttributes(attrs, intArrayOf(id))
        val name = array.getString(0)
        array.recycle()
        return name
    }
}
