/*
 * Appends two spans to a builder: a gray note that gold has reached 3000, then a colored withdraw
 * link whose click calls onWithdraw.
 */
package com.ralterix.android.tools.redenvelope

import kotlin.jvm.internal.Lambda
import spans.SpanBuilder
import spans.span

internal class RewardSpanBlock(
    private val onWithdraw: () -> Unit,
) : Lambda<Unit>(1), Function1<SpanBuilder, Unit> {
    override fun invoke(builder: SpanBuilder) {
        builder.span("金币数已够3000，", RewardSpanPrefixGray)
        builder.span("立即提现 >", RewardSpanWithdrawStyle(onWithdraw))
    }
}
