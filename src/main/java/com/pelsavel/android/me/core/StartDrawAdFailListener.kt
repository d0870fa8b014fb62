/*
 * Failure handler that drops its message and code without acting on them.
 */
package com.pelsavel.android.me.core

internal object StartDrawAdFailListener : ((String, Int) -> Unit) {
    override fun invoke(message: String, code: Int) {}
}
