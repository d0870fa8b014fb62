/*
 * Completion callback that does nothing and takes no parameters.
 */
package com.pelsavel.android.me.core

internal object StartFeedAdFinishedListener : (() -> Unit) {
    override fun invoke() {}
}
