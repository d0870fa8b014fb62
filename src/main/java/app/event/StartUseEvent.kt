package app.event

/** Posted (sticky) by UseTimeTracker.start when the app's use-time count starts. */
class StartUseEvent
