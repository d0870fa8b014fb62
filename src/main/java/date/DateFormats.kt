package date

/** The date helper under this package's name. */
typealias DateFormats = app.util.DateFormats
