/*
 * Span style lambda that sets a span's color; CertificationDialog uses it for the lead-in text of
 * the agreement line.
 */
package com.jallenia.walke.dialog

import android.graphics.Color
import spans.SpanBuilder

object GreySpanStyle:(SpanBuilder) -> Unit  {
    override fun invoke(span: SpanBuilder) {
        span.color = Color.parseColor("#999999")
    }
}
