package app.share

/** The app's WeChat sharing under this package's name. */
typealias ShareDispatcher = share.ShareDispatcher
