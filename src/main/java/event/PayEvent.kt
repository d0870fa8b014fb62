package event

/** A payment's outcome, posted on the event bus; type 3 is a completed WeChat payment. */
class PayEvent {
    var type = 0
}
