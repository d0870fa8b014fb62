/*
 * Wraps one of two callbacks as a Runnable, keeping their arguments in untyped fields and casting
 * them back in run. Each public constructor fixes type: the adapter constructor sets 1, and the
 * ref and timer constructor sets 0 and stores its values in other slots.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import java.util.Timer

class DoubleShakeTaskRunnable private constructor(
    val adapter: Any, val sportTask: Any, val textView: Any, val rootView: View, val type: Int
) :
    Runnable {
    /**
     * Passes its arguments in the same slot order that run casts them back from for type 1.
     */
    constructor(adapter: EarnTaskAdapter, sportTask: EarnGoldBean.PointDailyTaskList, textView: TextView, rootView: LinearLayout) : this(
        adapter, sportTask, textView, rootView as View, 1)
    /**
     * Stores the ref in adapter, the timer task in sportTask and the Timer in textView, which is
     * the order run reads for type 0.
     */
    constructor(ref: kotlin.jvm.internal.Ref.IntRef, rootView: View, timerTask: DoubleShakeDialogTimerTask, timer: Timer) : this(
        ref, timerTask, timer, rootView, 0)
    override fun run() {
        // The casts only succeed when type matches the constructor that filled the fields; any
        // other pairing throws ClassCastException.
        if(type == 0) {
            DoubleShakeDialogTimerTask.runTick(adapter as kotlin.jvm.internal.Ref.IntRef,
                rootView, sportTask as DoubleShakeDialogTimerTask, textView as Timer)
        } else{
            (adapter as EarnTaskAdapter).startVideoCountdown(sportTask as EarnGoldBean.PointDailyTaskList, textView as TextView,
                rootView as LinearLayout)
        }
    }
}
