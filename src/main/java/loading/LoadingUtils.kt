package loading

/** The loading dialog holder, under the name the race option clicks use. */
typealias LoadingUtils = app.dialog.LoadingDialogHolder
