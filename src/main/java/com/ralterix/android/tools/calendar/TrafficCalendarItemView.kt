/*
 * Draws each day cell of the month grid as a background bitmap with the day number on top, picking
 * text colour and bitmap by selected, current-month or other-month state. onDrawSelected and
 * onDrawScheme paint nothing, so all state-specific drawing happens in onDrawText through its
 * isSelected flag.
 */
package com.ralterix.android.tools.calendar

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.ralterix.android.tools.common.ext.getSp
import com.ralterix.android.tools.common.ext.toColor

class TrafficCalendarItemView constructor(context: Context) : MonthView(context) {
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (canvas == null || calendar == null) {
            return
        }
        val text = calendar.day.toString()
        // The text is centred horizontally; the vertical coordinate is offset by mTextBaseLine.
        val cx = x + mItemWidth / 2
        val cy = y + mTextBaseLine
        // The month paint is shared across cells, so its size and colour are reset on every call
        // instead of carrying over from the previous cell.
        mCurMonthTextPaint.textSize = getSp(12)
        // Selection wins over calendar.isCurrentMonth. The background below is chosen by the same
        // order, so text colour and bitmap stay paired.
        val textColor = when {
            isSelected -> "#FFFFFF".toColor()
            calendar.isCurrentMonth -> "#333333".toColor()
            else -> "#86AFFF".toColor()
        }
        mCurMonthTextPaint.color = textColor
        // The bitmap is decoded again on every cell draw, and its own size, not the cell's, drives
        // the placement below.
        val bt = BitmapFactory.decodeResource(
            context.resources, when {
                isSelected -> {
                    R.drawable.bg_traffic_calendar_item_select
                }
                calendar.isCurrentMonth -> {
                    R.drawable.bg_traffic_calendar_item_normal
                }
                else -> {
                    R.drawable.bg_traffic_calendar_item_other
                }
            })
        // The horizontal slack is divided by 2.33 rather than 2, which puts the bitmap left of
        // centre: for a cell 100 wide and a bitmap 30 wide, 70 / 2.33 is about 30.0 instead of 35.
        val ftX = x + (mItemWidth - bt.width) / 2.33f
        val ftY = y + (mItemHeight - bt.height) / 2f
        canvas.drawBitmap(bt, ftX, ftY, Paint())
        canvas.drawText(
            text, cx.toFloat(), cy.toFloat(), mCurMonthTextPaint
        )
    }

}
