/*
 * Empty completion callback that takes no arguments and has no effect.
 */
package com.pelsavel.android.me.core

internal object RenderDrawAdFinishedListener : (() -> Unit) {
    override fun invoke() {}
}
