/*
 * Wraps onWithdraw as a no-argument click callback that only calls it.
 */
package com.ralterix.android.tools.redenvelope

class WithdrawClickAction(
    private val onWithdraw: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onWithdraw()
    }
}
