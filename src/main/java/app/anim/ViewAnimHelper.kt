package app.anim

/** The looping view animations under this package's name. */
typealias ViewAnimHelper = anim.ViewAnimHelper
