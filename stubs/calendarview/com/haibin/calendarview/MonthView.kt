// Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): draws one month
// as a grid of 6 rows of 7 days, Sunday first. Subclasses draw the cells; the view reports taps on
// a day and horizontal swipes to its CalendarView.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class MonthView(context: Context) : View(context) {

    protected var mItemWidth = 0
    protected var mItemHeight = 0

    /** Distance from the top of a cell to the baseline of text centred in it. */
    protected var mTextBaseLine = 0f

    protected val mCurMonthTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        color = 0xFF333333.toInt()
    }

    /** The 42 days shown, set by CalendarView. */
    internal var items: List<Calendar> = emptyList()
    internal var selected: Calendar? = null
    internal var onDayClick: ((Calendar) -> Unit)? = null

    /** Called with 1 for a swipe to the next month, -1 for the previous one. */
    internal var onSwipe: ((Int) -> Unit)? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val day = dayAt(e.x, e.y) ?: return false
            performClick()
            onDayClick?.invoke(day)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            onSwipe?.invoke(if (velocityX < 0) 1 else -1)
            return true
        }
    })

    /** Draws the background of the selected day; returning true lets its mark be drawn over it. */
    protected abstract fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean

    /** Draws the mark of a day that has a scheme. */
    protected abstract fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int)

    /** Draws the text of a day, last, over its background and mark. */
    protected abstract fun onDrawText(
        canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        mItemWidth = (width - paddingLeft - paddingRight) / 7
        mItemHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            (MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom) / 6
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics).toInt()
        }
        val metrics = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f
        setMeasuredDimension(width, mItemHeight * 6 + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        items.forEachIndexed { index, day ->
            val x = paddingLeft + index % 7 * mItemWidth
            val y = paddingTop + index / 7 * mItemHeight
            val isSelected = day == selected
            val hasScheme = !day.scheme.isNullOrEmpty()
            if (hasScheme) {
                if (!isSelected || onDrawSelected(canvas, day, x, y, true)) {
                    onDrawScheme(canvas, day, x, y)
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false)
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    override fun performClick(): Boolean = super.performClick()

    private fun dayAt(x: Float, y: Float): Calendar? {
        if (mItemWidth <= 0 || mItemHeight <= 0) return null
        val column = ((x - paddingLeft) / mItemWidth).toInt()
        val row = ((y - paddingTop) / mItemHeight).toInt()
        if (column !in 0..6 || row !in 0..5) return null
        return items.getOrNull(row * 7 + column)
    }
}
