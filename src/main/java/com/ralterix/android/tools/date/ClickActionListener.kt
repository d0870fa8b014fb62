/*
 * Routes a click to one of several screens' click handlers or close actions, chosen by an integer
 * action code fixed at construction. The target is held only as a View.OnCreateContextMenuListener
 * and is cast to the type its code expects at click time. A code paired with a target of another
 * type throws ClassCastException when the view is clicked.
 */
package com.ralterix.android.tools.date

import android.app.Dialog
import android.view.View

import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.ui.activity.AboutActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.SpeedTestActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

class ClickActionListener(
    private val target: View.OnCreateContextMenuListener, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Codes 0 to 5 each expect one fixed target type; any other value, including negatives,
        // takes the SportRecordActivity finish branch.
        when (action) {
            0 -> DurationCalculationActivity.onDurationViewClick(target as DurationCalculationActivity, v)
            1 -> ClassFragment.onClassViewClick(target as ClassFragment, v)
            2 -> SpeedTestActivity.onSpeedTestViewClick(target as SpeedTestActivity, v)
            3 -> RewardDialogUtils.dismissSleepRuleDialog(target as Dialog, v)
            4 -> (target as CertificationDialog).dismiss()
            5 -> (target as AboutActivity).finish()
            else -> (target as SportRecordActivity).finish()
        }
    }
}
