package m6

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dialog.AppHolder
import step.StepStore

/** Answers every message to the step service with today's steps: what = 1, "steps" in its data. */
class StepMessageHandler : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        val reply = Message.obtain(null, 1)
        reply.data = Bundle().apply { putInt("steps", StepStore.getStepCount(AppHolder.context())) }
        msg.replyTo?.send(reply)
    }
}
