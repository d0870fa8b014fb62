/*
 * A no-argument click handler that only calls the onWithdraw function it was built with.
 */
package com.ralterix.android.tools.redenvelope

import kotlin.jvm.internal.Lambda

internal class RewardWithdrawClick(
    private val onWithdraw: () -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onWithdraw()
    }
}
