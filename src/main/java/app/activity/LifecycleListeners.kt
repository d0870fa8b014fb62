/*
 * Holds app-wide slots for foreground/background listeners, one foreground callback and one
 * broadcast receiver; nothing here calls or registers them.
 */
package app.activity

import android.content.BroadcastReceiver
import app.callback.ForegroundCallback

object LifecycleListeners{
    interface Listener{
        fun onForeground()
        fun onBackground()
    }

    val listeners = ArrayList<Listener>()

    var foregroundCallback: ForegroundCallback? = null

    /** The date/time receiver App registers once (TimeChangeReceiver). */
    var receiver: BroadcastReceiver? = null


}
