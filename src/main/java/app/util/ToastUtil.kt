package app.util

/** The app's toast helper under this package's name. */
typealias ToastUtil = app.toast.ToastUtil
