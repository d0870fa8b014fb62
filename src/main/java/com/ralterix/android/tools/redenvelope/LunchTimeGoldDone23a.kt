/*
 * A no-argument callback that forwards its four captured values straight to
 * RewardDialogUtils.doNextLunchGold41 with no result-code check. LunchTimeGoldCode23b makes the
 * same call but only on code 200.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

internal class LunchTimeGoldDone23a(
    private val onReceiveReward: (String) -> Unit,
    private val tvGoldAMust: TextView,
    private val llGoldAMust: View,
    private val ivGoldAMust: View,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        RewardDialogUtils.doNextLunchGold41(
            onReceiveReward,
            tvGoldAMust,
            llGoldAMust,
            ivGoldAMust
        )
    }
}
