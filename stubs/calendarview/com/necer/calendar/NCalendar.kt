// Stand-in for NCalendar (com.necer.ncalendar:ncalendar, not served by the registry): a month
// calendar of 6 rows of 7 days, Sunday first, with any child views of the layout stacked below it.
// A tap selects a day; a horizontal swipe shows the next or previous month and selects the same
// day of it. Day cells come from the calendarAdapter, or are plain numbers without one. Every
// change of the selected day is reported to the OnCalendarChangedListener.
package com.necer.calendar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.joda.time.LocalDate
import kotlin.math.abs
import kotlin.math.min

open class NCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Makes and binds the day cells; null shows plain numbers. */
    var calendarAdapter: CalendarAdapter? = null
        set(value) {
            field = value
            grid.rebuild()
        }

    private val today = LocalDate()
    private var selectedDate = today
    private var firstOfMonth = today.withDayOfMonth(1)
    private var listener: OnCalendarChangedListener? = null
    private val grid = MonthGrid(context)

    init {
        orientation = VERTICAL
        addView(grid, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        grid.rebuild()
    }

    /** Also calls listener once at once (DateChangeBehavior.INITIALIZE) with the starting day. */
    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener?) {
        this.listener = listener
        notifyChanged(DateChangeBehavior.INITIALIZE)
    }

    /** Binds the day cells again, for what the calendarAdapter shows has changed. */
    fun notifyCalendar() {
        grid.bind()
    }

    private fun onDateClick(date: LocalDate) {
        selectedDate = date
        firstOfMonth = date.withDayOfMonth(1)
        grid.bind()
        notifyChanged(DateChangeBehavior.CLICK)
    }

    private fun page(months: Int) {
        firstOfMonth = firstOfMonth.plusMonths(months)
        val lastDay = firstOfMonth.dayOfMonth().maximumValue
        selectedDate = firstOfMonth.withDayOfMonth(min(selectedDate.dayOfMonth, lastDay))
        grid.bind()
        notifyChanged(DateChangeBehavior.PAGE)
    }

    private fun notifyChanged(behavior: DateChangeBehavior) {
        listener?.onCalendarChange(this, firstOfMonth.year, firstOfMonth.monthOfYear, selectedDate, behavior)
    }

    /** The 42 day cells of the month shown. */
    private inner class MonthGrid(context: Context) : ViewGroup(context) {
        private val cellHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics).toInt()

        private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (abs(velocityX) <= abs(velocityY)) return false
                page(if (velocityX < 0) 1 else -1)
                return true
            }
        })

        fun rebuild() {
            removeAllViews()
            repeat(42) {
                val cell = calendarAdapter?.getCalendarItemView(context) ?: TextView(context).apply {
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
                cell.setOnClickListener { view -> (view.tag as? LocalDate)?.let { onDateClick(it) } }
                addView(cell)
            }
            bind()
        }

        fun bind() {
            // Sunday first: joda numbers Monday 1 to Sunday 7.
            var date = firstOfMonth.minusDays(firstOfMonth.dayOfWeek % 7)
            for (index in 0 until childCount) {
                val cell = getChildAt(index)
                cell.tag = date
                val isCurrentMonth = date.monthOfYear == firstOfMonth.monthOfYear
                val adapter = calendarAdapter
                if (adapter != null) {
                    adapter.onBindView(cell, date, date == today, date == selectedDate, isCurrentMonth)
                } else if (cell is TextView) {
                    bindPlain(cell, date, isCurrentMonth)
                }
                date = date.plusDays(1)
            }
        }

        private fun bindPlain(cell: TextView, date: LocalDate, isCurrentMonth: Boolean) {
            cell.text = date.dayOfMonth.toString()
            val isSelected = date == selectedDate
            cell.setTextColor(
                when {
                    isSelected -> 0xFFFFFFFF.toInt()
                    date == today -> 0xFF4A7BF7.toInt()
                    isCurrentMonth -> 0xFF333333.toInt()
                    else -> 0xFFBBBBBB.toInt()
                }
            )
            cell.background = if (isSelected) {
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(0xFF4A7BF7.toInt())
                }
            } else {
                null
            }
        }

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // Swipes are watched here; the cells still get the touches and ignore moved ones.
            gestures.onTouchEvent(event)
            return super.dispatchTouchEvent(event)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val cellWidth = width / 7
            val size = min(cellWidth, cellHeight)
            for (index in 0 until childCount) {
                // Each cell is a square in the middle of its slot.
                getChildAt(index).measure(
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                )
            }
            setMeasuredDimension(width, cellHeight * 6)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            val cellWidth = (r - l) / 7
            for (index in 0 until childCount) {
                val cell: View = getChildAt(index)
                val left = index % 7 * cellWidth + (cellWidth - cell.measuredWidth) / 2
                val top = index / 7 * cellHeight + (cellHeight - cell.measuredHeight) / 2
                cell.layout(left, top, left + cell.measuredWidth, top + cell.measuredHeight)
            }
        }
    }
}
