package app.activity

import app.callback.ForegroundCallback

object LifecycleListeners{
    interface Listener{
        fun onForeground()
        fun onBackground()
    }

    /**
     * Registered Listener implementations, kept in insertion order by ArrayList.
     */
    val listeners = ArrayList<Listener>()

    var foregroundCallback: ForegroundCallback? = null


}
