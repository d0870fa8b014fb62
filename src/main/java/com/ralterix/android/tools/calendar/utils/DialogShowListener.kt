package com.ralterix.android.tools.calendar.utils

/** Sizes a dialog's window when it shows: the app's DialogSizeListener under this name. */
internal typealias DialogShowListener = app.dialog.DialogSizeListener
