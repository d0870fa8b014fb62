package app.callback

import app.activity.LifecycleListeners

/** A foreground/background listener, as LifecycleListeners holds it. */
typealias ForegroundCallback = LifecycleListeners.Listener
