/*
 * Makes a span a tappable link, with #FD6149 text whose click calls onWithdraw through
 * WithdrawClickAction.
 */
package com.ralterix.android.tools.redenvelope

import android.graphics.Color
import textspan.SpanBuilder

class WithdrawLinkStyle(
    private val onWithdraw: () -> Unit,
) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.textColor = Color.parseColor("#FD6149")
        span.onClick = WithdrawClickAction(onWithdraw)
    }
}
