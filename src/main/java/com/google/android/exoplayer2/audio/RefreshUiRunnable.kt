package com.google.android.exoplayer2.audio

import android.widget.TextView
import com.csxh.health.R
import com.jallenia.walke.ui.fragment.MainFragment
import java.util.TimerTask

/**
 * Double mode's countdown on the home, once a second on the UI thread (MainFragment.GuaTimerTask):
 * the seconds left (timeIndex) on tv_start_double; at zero the task stops and double mode's end
 * runs. kind is the code the home passes; this runnable has one job.
 */
class RefreshUiRunnable(kind: Int, private val fragment: MainFragment, private val task: TimerTask) : Runnable {
    override fun run() {
        val view = fragment.view?.findViewById<TextView>(R.id.tv_start_double) ?: return
        val seconds = fragment.timeIndex
        if (seconds <= 0) {
            task.cancel()
            view.text = ""
            fragment.doubleEndCallback()
            return
        }
        view.text = "双倍中 %02d:%02d".format(seconds / 60, seconds % 60)
        fragment.timeIndex = seconds - 1
    }
}
