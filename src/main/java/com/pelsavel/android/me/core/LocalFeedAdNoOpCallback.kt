/*
 * Empty no-argument callback for local feed ads; invoking it does nothing.
 */
package com.pelsavel.android.me.core

internal object LocalFeedAdNoOpCallback : (() -> Unit) {

    override fun invoke() {
        // Nothing
    }
}
