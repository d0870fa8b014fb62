package app.event

/** Posted when double mode starts. */
class StartDoubleEvent
