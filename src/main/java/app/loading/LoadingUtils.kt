package app.loading

/** The loading dialog holder, under the name the idiom answer uses. */
typealias LoadingUtils = app.dialog.LoadingDialogHolder
