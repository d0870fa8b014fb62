/*
 * A result-code callback that passes the stored reward callback and three gold views to
 * RewardDialogUtils.lunchDoNextD only when the code equals 200, and ignores every other code.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import android.widget.TextView

class LunchRewardResultD(
    private val onReceiveReward: (String) -> Unit,
    private val tvGoldAMust: TextView,
    private val llGoldAMust: View,
    private val ivGoldAMust: View,
) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        if (resultCode == 200) {
            RewardDialogUtils.lunchDoNextD(
                onReceiveReward,
                tvGoldAMust,
                llGoldAMust,
                ivGoldAMust,
            )
        }
    }
}
