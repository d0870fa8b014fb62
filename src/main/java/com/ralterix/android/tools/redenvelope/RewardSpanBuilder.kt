package com.ralterix.android.tools.redenvelope

import kotlin.jvm.internal.Lambda
import spans.SpanBuilder

internal class RewardSpanBuilder(private val currentGold: String) : Lambda<Unit>(1), Function1<SpanBuilder, Unit> {
    override fun invoke(inner: SpanBuilder) {
        // Build a nested span and append it to the enclosing builder
        val outer = SpanBuilder(inner)
        // The nested builder is filled and built before appending, so inner receives the finished
        // span.
        RewardSpanCurrentGold(currentGold).invoke(outer)
        outer.build()
        inner.append(outer)
    }
}
