/*
 * Clips the image's drawing to the largest circle centred in the view.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image clipped to a circle (the user's head). */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Reused on each draw.
     */
    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        // Reset first, or circles from earlier draws would pile up in the path.
        clip.reset()
        // Radius is half the shorter side: a 200×120 view gets radius 60 at (100, 60).
        clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
