/*
 * Polls the step service by sending it a what-0 message whose replyTo is the fragment's messenger,
 * so replies reach handleMessage.
 */
package com.jallenia.walke.ui.fragment

import android.os.IBinder
import android.os.Message
import android.os.Messenger

import java.util.TimerTask

class StepReportTask(private val mService: IBinder, private val fragment : MainFragment) : TimerTask() {
    override fun run() {
        val m = Messenger(mService)
        val msg = Message.obtain(null, 0)
        msg.replyTo = fragment.messenger
        m.send(msg)
    }
}
