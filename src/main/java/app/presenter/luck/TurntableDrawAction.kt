package app.presenter.luck

typealias TurntableDrawAction = app.turntable.TurntableDrawAction
