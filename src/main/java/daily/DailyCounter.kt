package daily

/** The daily counter under this package's name. */
typealias DailyCounter = app.counter.DailyCounter
