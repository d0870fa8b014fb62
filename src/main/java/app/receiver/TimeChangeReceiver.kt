package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Registered by App for DATE_CHANGED, TIME_TICK and TIME_SET. Nothing in the app reacts to these
 * yet, so it only logs them.
 */
class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("TimeChangeReceiver", intent.action ?: "")
    }
}
