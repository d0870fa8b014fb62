/*
 * Function object that takes an Int code and does nothing.
 */
package com.pelsavel.android.me.core

internal object RewardCodeNoOp : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
