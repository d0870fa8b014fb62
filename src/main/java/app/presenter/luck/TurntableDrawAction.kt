package app.presenter.luck

/** The action after a reward under the name the turntable's draw uses. */
typealias TurntableDrawAction = app.turntable.TurntableDrawAction
