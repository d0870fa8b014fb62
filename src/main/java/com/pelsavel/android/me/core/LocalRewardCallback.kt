/*
 * Routes reward render events to two actions: closing does nothing, and an invalid code of 200
 * counts as a reward.
 */
package com.pelsavel.android.me.core

internal class LocalRewardCallback(
    private val rewardAction: () -> Unit,
    private val invalidAction: (Int) -> Unit,
) : RewardAdRenderCallback {

    override fun onAdClosed(ad: Ad) {
    }

    override fun onReward() {
        rewardAction()
    }

    override fun onInvalid(code: Int) {
        when (code) {
            200 -> rewardAction()
            else -> invalidAction(code)
        }
    }

}
