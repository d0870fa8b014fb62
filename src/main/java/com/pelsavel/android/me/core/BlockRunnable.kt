/*
 * Runnable that hands its block to RewardAdCallbacks.triggerReward for kind 0 and runs the block
 * directly for any other kind.
 */
package com.pelsavel.android.me.core

internal class BlockRunnable(val block: () -> Unit, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                RewardAdCallbacks.triggerReward(block)
            }
            else -> {
                block()
            }
        }
    }
}
