package bus

/** EventBus's subscriber mark under the name the home tab uses. */
typealias MainThreadSubscribe = org.greenrobot.eventbus.Subscribe
