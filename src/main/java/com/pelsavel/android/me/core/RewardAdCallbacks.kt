/*
 * triggerReward only runs the given block at once, in the caller's thread.
 */
package com.pelsavel.android.me.core

internal object RewardAdCallbacks {
    fun triggerReward(block: () -> Unit) = block()
}
