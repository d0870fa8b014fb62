// Stand-in for SuperTextView's shape views (com.allen.library, not served by the registry): turns a
// view's AttributeSetData into a GradientDrawable and sets it as the view's background.
package com.allen.library.shape

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.allen.library.data.AttributeSetData

class ShapeBuilder internal constructor(private var data: AttributeSetData) {

    /** The view last drawn on: changing a colour below redraws it at once. */
    private var target: View? = null

    // The project's code reaches these under the library's shrunk names: b is the solid colour,
    // p and r the start and end colours of the gradient.
    var b: Int
        get() = data.solidColor
        set(value) {
            data.solidColor = value
            redraw()
        }

    var p: Int?
        get() = data.gradientStartColor
        set(value) {
            data.gradientStartColor = value
            redraw()
        }

    var r: Int?
        get() = data.gradientEndColor
        set(value) {
            data.gradientEndColor = value
            redraw()
        }

    /** Sets the current values as view's background. */
    fun c(view: View) {
        target = view
        view.background = build()
    }

    /** Takes data as the current values, then sets them as view's background. */
    fun b(view: View, data: AttributeSetData) {
        this.data = data
        c(view)
    }

    private fun redraw() {
        target?.let { c(it) }
    }

    private fun build(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = data.shapeType
        val start = data.gradientStartColor
        val end = data.gradientEndColor
        if (start != null && end != null) {
            val center = data.gradientCenterColor
            drawable.colors = if (center != null) intArrayOf(start, center, end) else intArrayOf(start, end)
            drawable.orientation = orientation(data.gradientAngle)
        } else {
            drawable.setColor(data.solidColor)
        }
        if (data.strokeWidth > 0) {
            drawable.setStroke(data.strokeWidth, data.strokeColor, data.strokeDashWidth, data.strokeDashGap)
        }
        val tl = data.cornersTopLeftRadius
        val tr = data.cornersTopRightRadius
        val bl = data.cornersBottomLeftRadius
        val br = data.cornersBottomRightRadius
        if (tl > 0 || tr > 0 || bl > 0 || br > 0) {
            // Corners not given one by one fall back to the common radius.
            val all = data.cornersRadius
            fun pick(radius: Float) = if (radius > 0) radius else all
            drawable.cornerRadii = floatArrayOf(
                pick(tl), pick(tl), pick(tr), pick(tr), pick(br), pick(br), pick(bl), pick(bl)
            )
        } else {
            drawable.cornerRadius = data.cornersRadius
        }
        return drawable
    }

    private fun orientation(angle: Int): GradientDrawable.Orientation =
        when (((angle % 360) + 360) % 360) {
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
}
