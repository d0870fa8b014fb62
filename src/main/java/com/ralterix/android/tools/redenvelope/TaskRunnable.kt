/*
 * Adapts two countdown callbacks to a Runnable chosen by type, keeping their arguments as untyped
 * fields that run casts back.
 */
package com.ralterix.android.tools.redenvelope

import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import java.util.Timer

class TaskRunnable(val sportTask: Any, val adapter: Any,
                   val textView: Any, val rootView: Any, val type: Int) : Runnable {
    override fun run() {
        when(type) {
            0 -> {
                // Type 0 reads the fields as ref, dialog, timer task and Timer; a mismatch throws
                // ClassCastException.
                FlipCardCoinDialogTimerTask.runCountDownTick(
                    sportTask as kotlin.jvm.internal.Ref.IntRef,
                    adapter as FlipCardCoinDialog,
                        textView as FlipCardCoinDialogTimerTask, rootView as Timer)
            }
            else ->{
                (sportTask as EarnGoldBean.SportsClockInList).apply {
                    // The slot is reduced before binding, so a timeSlot of 10 is bound as 9 on
                    // this tick.
                    this.timeSlot -= 1
                    (adapter as EarnTaskAdapter).bindCountdown(this, textView as TextView, rootView as LinearLayout)
                }
            }
        }
    }
}
