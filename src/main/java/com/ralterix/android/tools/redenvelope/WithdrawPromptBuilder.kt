/*
 * Appends two spans to the builder: a gray notice that 3000 gold is reached, then a clickable
 * withdraw link.
 */
package com.ralterix.android.tools.redenvelope

import textspan.SpanBuilder
import textspan.span

class WithdrawPromptBuilder(
    private val onWithdraw: () -> Unit,
) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.span("金币数已够3000，", GoldEnoughTextStyle)
        span.span("立即提现 >", WithdrawLinkStyle(onWithdraw))
    }
}
