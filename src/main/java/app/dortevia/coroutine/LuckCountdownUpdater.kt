/*
 * Runs on the UI thread for each countdown tick: while seconds remain it decrements the bean's
 * timeSlot and shows the mm:ss label, and at zero it shows the watch-video icon, stops the
 * countdown and refreshes the luck state and view.
 */
package app.dortevia.coroutine

import android.content.Context
import android.widget.TextView
import com.jallenia.walke.ui.fragment.LuckFragment
import com.csxh.health.R
import kotlin.jvm.internal.Ref

class LuckCountdownUpdater(
    private val fragment: LuckFragment,
    private val remainingSeconds: Int,
    private val textView: TextView,
    private val min: Ref.ObjectRef<String?>,
    private val second: Ref.ObjectRef<String?>,
    private val context: Context,
) : Runnable {
    override fun run() {
        val mLuckBean = fragment.luckBean ?: return
        // remainingSeconds was read before this decrement, so the label shows the value from the
        // start of the tick and the lower count appears on the next one.
        if (remainingSeconds > 0) {
            mLuckBean.timeSlot--
            textView.text = "${min.element}:${second.element} 后可抽奖"
            return
        }
        // Countdown finished: show the watch-video icon and refresh the lucky draw state
        val resources = context.resources
        val drawable = resources.getDrawable(R.drawable.icon_luck_watch_video)
        // setCompoundDrawables uses the drawable's bounds as set, so they are given here from its
        // minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        fragment.luckNum.setCompoundDrawables(drawable, null, null, null)
        fragment.stopCountdown()
        LuckFragment.refreshLuckInfo(fragment)
        fragment.updateLuckView()
    }
}
