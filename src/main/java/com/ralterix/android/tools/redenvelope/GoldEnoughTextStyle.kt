/*
 * Sets a span's text color to gray #666666, for WithdrawPromptBuilder's notice text.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import textspan.SpanBuilder

internal val GoldEnoughTextStyle: (SpanBuilder) -> Unit = {
    it.textColor = Color.parseColor("#666666")
}
