// Stand-in for SuperTextView's shape views (com.allen.library, not served by the registry): reads
// the shape attributes of a layout by name, so no declare-styleable is needed, only the <attr>
// declarations of stubs/shape-views/res/values/attrs.xml in the app's resources. An attribute that
// the resources do not declare is simply not read.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import com.allen.library.data.AttributeSetData

/**
 * Resolves the attribute names to ids once, using the first context's resources and package, and
 * caches them. Each read fetches only the declared ids, sorted so that each index in the styled
 * array matches its name. Every value present is copied into a new AttributeSetData, and
 * fromLayout is set when at least one is present. A null AttributeSet, or no declared ids, leaves
 * every default in place.
 */
internal object ShapeAttributes {
    private val NAMES = arrayOf(
        "shapeType",
        "shapeSolidColor",
        "shapeStrokeWidth",
        "shapeStrokeColor",
        "shapeStrokeDashWidth",
        "shapeStrokeDashGap",
        "shapeCornersRadius",
        "shapeCornersTopLeftRadius",
        "shapeCornersTopRightRadius",
        "shapeCornersBottomLeftRadius",
        "shapeCornersBottomRightRadius",
        "shapeGradientStartColor",
        "shapeGradientCenterColor",
        "shapeGradientEndColor",
        "shapeGradientAngle",
    )

    /** Declared attribute ids in ascending order (as obtainStyledAttributes wants) and their names. */
    @Volatile
    private var resolved: Pair<IntArray, List<String>>? = null

    private fun resolve(context: Context): Pair<IntArray, List<String>> {
        resolved?.let { return it }
        val res = context.resources
        val found = NAMES.map { it to res.getIdentifier(it, "attr", context.packageName) }
            .filter { it.second != 0 }
            .sortedBy { it.second }
        return (found.map { it.second }.toIntArray() to found.map { it.first }).also { resolved = it }
    }

    fun read(context: Context, attrs: AttributeSet?): AttributeSetData {
        val data = AttributeSetData()
        if (attrs == null) return data
        val (ids, names) = resolve(context)
        if (ids.isEmpty()) return data
        val array = context.obtainStyledAttributes(attrs, ids)
        for (index in names.indices) {
            if (!array.hasValue(index)) continue
            data.fromLayout = true
            when (names[index]) {
                "shapeType" -> data.shapeType = array.getInt(index, data.shapeType)
                "shapeSolidColor" -> data.solidColor = array.getColor(index, data.solidColor)
                "shapeStrokeWidth" -> data.strokeWidth = array.getDimensionPixelSize(index, 0)
                "shapeStrokeColor" -> data.strokeColor = array.getColor(index, data.strokeColor)
                "shapeStrokeDashWidth" -> data.strokeDashWidth = array.getDimension(index, 0f)
                "shapeStrokeDashGap" -> data.strokeDashGap = array.getDimension(index, 0f)
                "shapeCornersRadius" -> data.cornersRadius = array.getDimension(index, 0f)
                "shapeCornersTopLeftRadius" -> data.cornersTopLeftRadius = array.getDimension(index, 0f)
                "shapeCornersTopRightRadius" -> data.cornersTopRightRadius = array.getDimension(index, 0f)
                "shapeCornersBottomLeftRadius" -> data.cornersBottomLeftRadius = array.getDimension(index, 0f)
                "shapeCornersBottomRightRadius" -> data.cornersBottomRightRadius = array.getDimension(index, 0f)
                "shapeGradientStartColor" -> data.gradientStartColor = array.getColor(index, 0)
                "shapeGradientCenterColor" -> data.gradientCenterColor = array.getColor(index, 0)
                "shapeGradientEndColor" -> data.gradientEndColor = array.getColor(index, 0)
                "shapeGradientAngle" -> data.gradientAngle = array.getInt(index, 0)
            }
        }
        array.recycle()
        return data
    }
}
