package app.event

/** The event bus under this package's name. */
typealias EventBusHolder = bus.EventBusHolder
