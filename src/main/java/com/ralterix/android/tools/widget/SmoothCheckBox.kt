package com.ralterix.android.tools.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/** A check box that can be set with or without its animation. */
open class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {

    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
        if (!animate) jumpDrawablesToCurrentState()
    }
}
