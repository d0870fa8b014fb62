package app.dialog

/** The click guard under this package's name. */
typealias ViewClickDelay = util.ViewClickDelay
