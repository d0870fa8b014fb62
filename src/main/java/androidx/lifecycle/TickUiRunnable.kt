package androidx.lifecycle

import com.jallenia.walke.ui.fragment.MainFragment
import java.util.TimerTask

/**
 * The home's withdraw countdown, once a second on the UI thread (MainFragment.TimerTickTask): the
 * use time left until withdrawing opens on tvTimer; at zero the task stops and the home shows what
 * follows (the bind-WeChat text). kind is the code the home passes; this runnable has one job.
 */
class TickUiRunnable(kind: Int, private val fragment: MainFragment, private val task: TimerTask) : Runnable {
    override fun run() {
        val seconds = fragment.remainingSeconds
        if (seconds <= 0) {
            task.cancel()
            fragment.refreshUserState()
            return
        }
        fragment.tvTimer.text = "%02d:%02d后可提现".format(seconds / 60, seconds % 60)
        fragment.remainingSeconds = seconds - 1
    }
}
