package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The row that shows a project's extra information; hidden until ExtraInfoLoader has loaded it. */
class ExtraInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val textView = TextView(context)

    init {
        gravity = Gravity.CENTER
        addView(textView)
        visibility = GONE
    }

    /** Shows info; a tap hands it to onClick. */
    fun show(info: ExtraInfo, onClick: (ExtraInfo) -> Unit) {
        textView.text = info.text
        setOnClickListener { onClick(info) }
        visibility = VISIBLE
    }
}
