package app.action

/** The tabs' callback under the name the home tab uses. */
typealias ClockInClickAction = app.fragment.callback.ClockInClickAction
