/*
 * Timer task that splits the fragment's remaining seconds into zero-padded minutes and seconds on
 * the timer thread, then posts a LuckCountdownUpdater to the UI thread to draw the label or finish
 * the countdown.
 */
package app.dortevia.coroutine

import android.widget.TextView
import com.jallenia.walke.ui.fragment.LuckFragment
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class LuckCountdownTask(
    private val fragment: LuckFragment,
    private val textView: TextView,
) : TimerTask() {
    override fun run() {
        // Skips this tick once the fragment is detached and has no context.
        val context = fragment.context ?: return
        // A missing luckBean counts as zero, which sends the updater into its finished branch.
        val remainingSeconds = fragment.luckBean?.timeSlot ?: 0
        val min = Ref.ObjectRef<String?>()
        // For example, 125 seconds gives "2" and "5", padded below to "02" and "05".
        min.element = (remainingSeconds / 60).toString()
        val second = Ref.ObjectRef<String?>()
        second.element = (remainingSeconds % 60).toString()
        // Pad single-digit values with "0"
        if (min.element!!.length == 1) {
            min.element = "0" + min.element!!
        }
        if (second.element!!.length == 1) {
            second.element = "0" + second.element!!
        }
        // With no activity the tick is dropped; the timer itself keeps running.
        fragment.activity?.runOnUiThread(
            LuckCountdownUpdater(fragment, remainingSeconds, textView, min, second, context),
        )
    }
}
