/*
 * Sets the text color to gray #666666 for the trailing label in LackGoldPromptBuilder.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import textspan.SpanBuilder

internal val WithdrawLabelStyle: (SpanBuilder) -> Unit = {
    it.textColor = Color.parseColor("#666666")
}
