/*
 * Helpers that the templates share: each skips empty text and colours that fail to parse, so bad
 * data leaves the existing text and style in place instead of clearing them.
 */
package com.pelsavel.android.me.core.template

import android.graphics.Color
import android.widget.TextView
import com.allen.library.data.AttributeSetData
import com.allen.library.shape.ShapeButton

/**
 * The lambda edits the button's attributeSetData in place; shapeBuilder.b is then called with it
 * only if shapeBuilder is non-null.
 */
fun ShapeButton.customStyle(custom: AttributeSetData.() -> Unit) {
    custom.invoke(attributeSetData)
    shapeBuilder?.b(this, attributeSetData)
}

fun String?.parseColorInt(): Int? {
    if (isNullOrEmpty()) return null
    // A missing "#" is added, so "ff8800" parses as "#ff8800".
    val colorStr = if (startsWith("#")) this else "#${this}"
    // Color.parseColor throws on an unknown format; the error is printed and null is returned.
    return try {
        Color.parseColor(colorStr)
    } catch (ce: Exception) {
        ce
            .printStackTrace()
        null
    }
}

fun TextView.setContentText(text: String?) {
    if (!text.isNullOrEmpty()) {
        setText(text)
    }
}

fun ShapeButton.setContentTextColor(color: String?) {
    color.parseColorInt()?.run {
        setTextColor(this)
    }
}
