/*
 * A no-argument callback that passes its reward callback and three gold views to
 * RewardDialogUtils.lunchDoNextD, with no condition, which fits a click listener.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import android.widget.TextView

class LunchRewardClickD(
    private val onReceiveReward: (String) -> Unit,
    private val tvGoldAMust: TextView,
    private val llGoldAMust: View,
    private val ivGoldAMust: View,
) : () -> Unit {
    override fun invoke() {
        RewardDialogUtils.lunchDoNextD(
            onReceiveReward,
            tvGoldAMust,
            llGoldAMust,
            ivGoldAMust,
        )
    }
}
