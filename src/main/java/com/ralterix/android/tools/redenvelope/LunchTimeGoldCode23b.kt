/*
 * Wraps four captured values in a callback that takes an Int result code and passes them to
 * RewardDialogUtils.doNextLunchGold41 only when that code is 200. Any other code is ignored
 * without feedback.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

internal class LunchTimeGoldCode23b(
    private val onReceiveReward: (String) -> Unit,
    private val tvGoldAMust: TextView,
    private val llGoldAMust: View,
    private val ivGoldAMust: View,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(code: Int) {
        // Only continue when the result code reports success
        if (code == 200) {
            RewardDialogUtils.doNextLunchGold41(
                onReceiveReward,
                tvGoldAMust,
                llGoldAMust,
                ivGoldAMust
            )
        }
    }
}
