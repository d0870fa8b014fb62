/*
 * Shared function object with no arguments whose call does nothing.
 */
package com.pelsavel.android.me.core

internal object LocalRewardNoOp : () -> Unit {
    override fun invoke() = Unit
}
