/*
 * Appends three spans in order: a gray label, the amount still needed to reach 3000 in red, and a
 * gray closing word.
 */
package com.ralterix.android.tools.redenvelope

import kotlin.jvm.internal.Lambda
import spans.SpanBuilder
import spans.span

internal class RewardSpanCurrentGold(private val currentGold: String) : Lambda<Unit>(1), Function1<SpanBuilder, Unit> {
    override fun invoke(builder: SpanBuilder) {
        builder.span("还差", RewardSpanLabelGray)
        // Gold still missing to reach 3000; unparsable values count as 0
        val diff = (3000 - (currentGold.toIntOrNull() ?: 0)).toString()
        // For "1250" this shows 1750, for "abc" it shows 3000, and for "3500" it shows -500.
        builder.span(diff, RewardSpanAmountRed)
        builder.span("提现", RewardSpanWithdrawGray)
    }
}
