/*
 * Function object that takes a String and an Int and does nothing.
 */
package com.pelsavel.android.me.core

internal object RewardTextCodeNoOp : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) = Unit
}
