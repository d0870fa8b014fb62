/*
 * Span style that sets the text color to #666666; RewardSpanCurrentGold uses it for its trailing
 * span.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import kotlin.jvm.internal.Lambda
import spans.SpanBuilder

internal object RewardSpanWithdrawGray : Lambda<Unit>(1), Function1<SpanBuilder, Unit> {
    override fun invoke(block: SpanBuilder) {
        block.textColor = Color.parseColor("#666666")
    }
}
