/*
 * Ignores an error's message and code; a default error handler.
 */
package com.pelsavel.android.me.core

internal object FeedAdErrorNoOp : ((String, Int) -> Unit) {
    override fun invoke(message: String, code: Int) {
        // Nothing
    }
}
