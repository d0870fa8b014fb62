package app.dortevia.coroutine

/** The action after a reward under the name the idiom extra reward uses. */
typealias TurntableDrawAction = app.turntable.TurntableDrawAction
