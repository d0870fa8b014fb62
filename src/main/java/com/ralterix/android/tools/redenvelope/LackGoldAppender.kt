package com.ralterix.android.tools.redenvelope

import textspan.SpanBuilder

class LackGoldAppender(
    private val currentGold: String,
) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        // Builds the prompt in a child builder, then appends it to the parent.
        val sub = SpanBuilder(span)
        LackGoldPromptBuilder(currentGold)(sub)
        // Styles the child's spans before they are appended to the parent.
        sub.applyStyle()
        span.append(sub)
    }
}
