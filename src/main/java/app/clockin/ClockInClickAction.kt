package app.clockin

/** The tabs' callback under the name the idiom answer's result uses. */
typealias ClockInClickAction = app.fragment.callback.ClockInClickAction
