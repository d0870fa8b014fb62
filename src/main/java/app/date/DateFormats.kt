package app.date

/** The date formats under this package's name. */
typealias DateFormats = app.util.DateFormats
