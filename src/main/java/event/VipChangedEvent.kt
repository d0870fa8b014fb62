package event

/** Posted when the user became a VIP (ad-free). */
class VipChangedEvent
