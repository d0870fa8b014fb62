/*
 * The result-code form of RewardAndDismissAction: with code 200 it rewards and then dismisses, and
 * with any other code it leaves the dialog open.
 */
package com.ralterix.android.tools.redenvelope

import android.app.Dialog

class RewardOnCode200(
    private val onReward: () -> Unit,
    private val dialog: Dialog,
) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        if (resultCode == 200) {
            onReward()
            dialog.dismiss()
        }
    }
}
