/*
 * Finished handler with no arguments; invoking it does nothing at all.
 */
package com.pelsavel.android.me.core

internal object RenderFeedAdFinishedListener : (() -> Unit) {
    override fun invoke() {}
}
