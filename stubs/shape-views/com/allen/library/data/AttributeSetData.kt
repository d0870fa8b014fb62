// Stand-in for SuperTextView's shape views (com.allen.library, not served by the registry): the
// shape values of one view, filled from its layout attributes and changed by code.
package com.allen.library.data

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class AttributeSetData {
    /** GradientDrawable.RECTANGLE, OVAL, LINE or RING. */
    var shapeType = GradientDrawable.RECTANGLE
    var solidColor = Color.TRANSPARENT
    var strokeWidth = 0
    var strokeColor = Color.TRANSPARENT
    var strokeDashWidth = 0f
    var strokeDashGap = 0f
    var cornersRadius = 0f
    var cornersTopLeftRadius = 0f
    var cornersTopRightRadius = 0f
    var cornersBottomLeftRadius = 0f
    var cornersBottomRightRadius = 0f

    /** A linear gradient replaces the solid colour when both its start and end colours are set. */
    var gradientStartColor: Int? = null
    var gradientCenterColor: Int? = null
    var gradientEndColor: Int? = null

    /** Degrees, a multiple of 45, as in a drawable's <gradient android:angle>: 0 runs left to right. */
    var gradientAngle = 0

    /** True when the layout set at least one shape attribute: only then is the background replaced. */
    var fromLayout = false

    // The project's code reaches these two under the library's shrunk names.
    var b: Int
        get() = solidColor
        set(value) {
            solidColor = value
        }

    var d: Int
        get() = strokeColor
        set(value) {
            strokeColor = value
        }
}
