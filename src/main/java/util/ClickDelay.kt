package util

import android.view.View
import tools.setClickDelay as guard

/** The app's click guard (tools.setClickDelay) with the delay in ms as an Int. */
fun View.setClickDelay(delay: Int, action: (View) -> Unit) = guard(delay.toLong(), action)
