package app.rules

/** The clock-in rules under this package's name. */
typealias ClockInRules = rules.ClockInRules
