/*
 * Setting records redraws the view. onDraw gives each record an equal column and places it by its
 * steps between two text-heights of margin at top and bottom, with the busiest day on the top
 * line.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.jallenia.base.data.bean.StepDataBean

/** The steps of the days kept on the device, a point a day joined by a line, each with its date and count. */
class LineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7F1B"); strokeWidth = 4f }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textAlign = Paint.Align.CENTER }

    var records: List<StepDataBean> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Returning early also keeps maxOf and the division by records.size from running on an
        // empty list.
        if (records.isEmpty()) return
        text.textSize = height / 12f
        val top = text.textSize * 2
        val bottom = height - text.textSize * 2
        // 700 px and 7 records give columns of 100, with points at x = 50, 150, and so on.
        val gap = width.toFloat() / records.size
        // At least 1, so an all-zero list avoids dividing by zero and puts every point on the
        // bottom line.
        val most = maxOf(records.maxOf { it.steps }, 1)
        var lastX = 0f
        var lastY = 0f
        records.forEachIndexed { i, day ->
            val x = gap * (i + 0.5f)
            // Height 240 gives a text size of 20, top 40 and bottom 200; 4000 of 8000 steps lands
            // at y = 120.
            val y = bottom - (bottom - top) * day.steps / most
            if (i > 0) canvas.drawLine(lastX, lastY, x, y, line)
            canvas.drawCircle(x, y, 8f, line)
            canvas.drawText(day.steps.toString(), x, y - text.textSize / 2, text)
            // Only the last five characters of curDate are shown.
            canvas.drawText(day.curDate.takeLast(5), x, height - text.textSize / 2, text)
            lastX = x
            lastY = y
        }
    }
}
