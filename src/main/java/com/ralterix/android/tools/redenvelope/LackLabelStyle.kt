/*
 * Sets the text color to gray #666666 for the leading label in LackGoldPromptBuilder.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import textspan.SpanBuilder

internal val LackLabelStyle: (SpanBuilder) -> Unit = {
    it.textColor = Color.parseColor("#666666")
}
