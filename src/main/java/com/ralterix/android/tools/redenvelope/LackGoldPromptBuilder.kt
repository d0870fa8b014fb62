package com.ralterix.android.tools.redenvelope

import textspan.SpanBuilder
import textspan.span

class LackGoldPromptBuilder(
    private val currentGold: String,
) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.span("还差", LackLabelStyle)
        // A gold count that is not a number counts as zero.
        val remaining = 3000 - (currentGold.toIntOrNull() ?: 0)
        // For example, "1250" shows 1750; a count above 3000 shows a negative number.
        span.span(remaining.toString(), LackAmountStyle)
        span.span("提现", WithdrawLabelStyle)
    }
}
