/*
 * Shared function object with no arguments whose call does nothing.
 */
package com.pelsavel.android.me.core

internal object RewardNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
