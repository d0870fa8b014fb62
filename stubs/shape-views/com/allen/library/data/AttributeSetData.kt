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

    // CommonUtils.loadAttributes reads the library's whole attribute set (R.styleable.a of
    // stubs/shape-views/res) into these, under their shrunk names; no stand-in view draws them.
    @JvmField var a = 0; @JvmField var c = 0; @JvmField var e = 0; @JvmField var f = 0
    @JvmField var g = 0; @JvmField var h = 0; @JvmField var i = 0; @JvmField var j = 0
    @JvmField var k = 0; @JvmField var l = 0; @JvmField var o = 0; @JvmField var p = 0
    @JvmField var q = 0; @JvmField var r = 0; @JvmField var s = 0; @JvmField var u = 0
    @JvmField var v = 0; @JvmField var w = 0; @JvmField var x = 0; @JvmField var y = 0
    @JvmField var B = 0; @JvmField var D = 0; @JvmField var E = 0; @JvmField var F = 0
    @JvmField var G = 0; @JvmField var H = 0; @JvmField var I = 0; @JvmField var J = 0
    @JvmField var K = 0; @JvmField var L = 0
    @JvmField var m = 0f; @JvmField var n = 0f; @JvmField var C = 0f
    @JvmField var t = false; @JvmField var z = false; @JvmField var A = false
}
