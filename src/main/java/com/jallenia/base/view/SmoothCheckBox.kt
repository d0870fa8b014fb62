package com.jallenia.base.view

import android.content.Context
import android.util.AttributeSet

/** The app's layouts name the tools' check box under this package. */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.ralterix.android.tools.widget.SmoothCheckBox(context, attrs)
