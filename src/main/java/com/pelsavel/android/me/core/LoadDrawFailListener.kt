/*
 * No-op callback that accepts a failure code and message, then ignores both.
 */
package com.pelsavel.android.me.core

internal object LoadDrawFailListener : ((Int, String?) -> Unit) {
    override fun invoke(code: Int, message: String?) {}
}
