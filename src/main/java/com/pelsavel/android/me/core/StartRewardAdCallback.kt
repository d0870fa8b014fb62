/*
 * Forwards reward-ad events onto the activity's UI thread by way of runOnUiThread. A show runs
 * onAdShow, a reward runs onReward, and an invalid report goes through handleInvalid, which may
 * turn it into a reward. Closing is ignored.
 */
package com.pelsavel.android.me.core

import android.app.Activity

internal class StartRewardAdCallback(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onReward: () -> Unit,
    private val onInvalid: (Int) -> Unit
) : RewardAdRenderCallback {
    override fun onAdShow(ad: Ad, index: Int, count: Int) {
        activity.runOnUiThread(Runnable { triggerAdShow(onAdShow) })
    }

    override fun onAdClosed(ad: Ad) {
    }

    override fun onInvalid(code: Int) {
        activity.runOnUiThread(Runnable { handleInvalid(code, onReward, onInvalid) })
    }

    /**
     * onReward can be reached from this path or from handleInvalid.
     */
    override fun onReward() {
        activity.runOnUiThread(Runnable { triggerReward(onReward) })
    }

    private companion object {
        @JvmStatic
        fun triggerAdShow(onAdShow: () -> Unit) = onAdShow()

        @JvmStatic
        fun triggerReward(onReward: () -> Unit) = onReward()

        // An invalid callback carrying code 200 is still treated as a reward.
        @JvmStatic
        fun handleInvalid(
            code: Int,
            onReward: () -> Unit,
            onInvalid: (Int) -> Unit
        ) {
            if (code == 200) {
                onReward()
            } else {
                // Any other code, such as 404, is passed unchanged to onInvalid.
                onInvalid(code)
            }
        }
    }
}
