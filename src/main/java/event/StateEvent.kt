package event

/** The payment event under the name its listeners use. */
typealias StateEvent = PayEvent
