/*
 * Calls onReward first and then dismisses the dialog, with no condition.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Dialog

class RewardAndDismissAction(
    private val onReward: () -> Unit,
    private val dialog: Dialog,
) : () -> Unit {
    override fun invoke() {
        onReward()
        dialog.dismiss()
    }
}
