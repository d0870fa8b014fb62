package app.util

/** The loading dialog holder, under the name MultiTaskAction uses. */
typealias LoadingUtils = app.dialog.LoadingDialogHolder
