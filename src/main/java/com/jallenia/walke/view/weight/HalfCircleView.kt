/*
 * setProgress turns a count and a goal into a 0-to-1 share and redraws; onDraw then paints a grey
 * 180° arc with an orange arc over its left part, in proportion to that share.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The step goal's progress: a half ring, grey underneath, filled from the left as steps come in. */
class HalfCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val oval = RectF()

    /** The share of the goal reached, 0 to 1. */
    var progress = 0f
        private set

    fun setProgress(value: Int, max: Int) {
        // A goal of zero or less gives 0; 3000 of 6000 gives 0.5, and 9000 of 6000 is clamped to
        // 1.
        progress = if (max > 0) (value.toFloat() / max).coerceIn(0f, 1f) else 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = width / 16f
        // The stroke is subtracted so the thick ring stays inside the bounds: width 320 and height
        // 160 give a stroke of 20 and a radius of 140.
        val radius = minOf(width / 2f, height.toFloat()) - stroke
        oval.set(width / 2f - radius, height - radius - stroke / 2, width / 2f + radius, height + radius - stroke / 2)
        paint.strokeWidth = stroke
        paint.color = Color.parseColor("#EEEEEE")
        canvas.drawArc(oval, 180f, 180f, false, paint)
        paint.color = Color.parseColor("#FF7F1B")
        // At 0.5 the orange sweep is 90°, ending at the top centre.
        canvas.drawArc(oval, 180f, 180f * progress, false, paint)
    }
}
