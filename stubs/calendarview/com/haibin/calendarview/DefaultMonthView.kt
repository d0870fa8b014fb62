// Stand-in for CalendarView (com.haibin:calendarview, not served by the registry): the month view
// used when the layout names none: a filled circle behind the selected day, the mark text small
// in the corner of a day, today in blue, days of the months around in grey.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.min

class DefaultMonthView(context: Context) : MonthView(context) {

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF4A7BF7.toInt() }

    private val schemePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFE84C3D.toInt()
        textAlign = Paint.Align.CENTER
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        canvas ?: return false
        val radius = min(mItemWidth, mItemHeight) * 0.4f
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, selectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        val text = calendar?.scheme ?: return
        schemePaint.textSize = mCurMonthTextPaint.textSize * 0.7f
        canvas?.drawText(text, x + mItemWidth * 0.8f, y + schemePaint.textSize * 1.2f, schemePaint)
    }

    override fun onDrawText(
        canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean
    ) {
        if (canvas == null || calendar == null) return
        mCurMonthTextPaint.color = when {
            isSelected -> 0xFFFFFFFF.toInt()
            calendar.isCurrentDay -> 0xFF4A7BF7.toInt()
            calendar.isCurrentMonth -> 0xFF333333.toInt()
            else -> 0xFFBBBBBB.toInt()
        }
        canvas.drawText(calendar.day.toString(), x + mItemWidth / 2f, y + mTextBaseLine, mCurMonthTextPaint)
    }
}
