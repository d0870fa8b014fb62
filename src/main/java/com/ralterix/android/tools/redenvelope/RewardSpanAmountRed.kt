/*
 * Span style that sets the text color to #FD6149; RewardSpanCurrentGold applies it to the
 * gold-still-needed figure.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import kotlin.jvm.internal.Lambda
import spans.SpanBuilder

internal object RewardSpanAmountRed : Lambda<Unit>(1), Function1<SpanBuilder, Unit> {
    override fun invoke(block: SpanBuilder) {
        block.textColor = Color.parseColor("#FD6149")
    }
}
