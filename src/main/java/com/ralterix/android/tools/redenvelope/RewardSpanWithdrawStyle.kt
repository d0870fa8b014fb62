/*
 * Styles the withdraw link by coloring the text #FD6149 and attaching a click handler that
 * forwards to the onWithdraw function given at construction.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import kotlin.jvm.internal.Lambda
import spans.SpanBuilder

internal class RewardSpanWithdrawStyle(
    private val onWithdraw: () -> Unit,
) : Lambda<Unit>(1), Function1<SpanBuilder, Unit> {
    override fun invoke(block: SpanBuilder) {
        block.textColor = Color.parseColor("#FD6149")
        block.onClick = RewardWithdrawClick(onWithdraw)
    }
}
