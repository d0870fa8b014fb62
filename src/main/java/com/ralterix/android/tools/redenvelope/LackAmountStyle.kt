/*
 * Sets a span's text color to #FD6149 for the remaining amount in LackGoldPromptBuilder.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import textspan.SpanBuilder

internal val LackAmountStyle: (SpanBuilder) -> Unit = {
    it.textColor = Color.parseColor("#FD6149")
}
