package tools

import android.view.View
import com.ralterix.android.tools.common.ViewClickDelay

/**
 * The app's click guard: a second click on the same view within delay ms is dropped. The other
 * names of setClickDelay point here.
 */
fun View.setClickDelay(delay: Long, action: (View) -> Unit) = setOnClickListener {
    val now = System.currentTimeMillis()
    if (hashCode() != ViewClickDelay.hash || now - ViewClickDelay.lastClickTime > delay) {
        ViewClickDelay.hash = hashCode()
        ViewClickDelay.lastClickTime = now
        action(it)
    }
}

fun setClickDelay(view: View, delay: Long, action: () -> Unit) = view.setClickDelay(delay) { action() }
