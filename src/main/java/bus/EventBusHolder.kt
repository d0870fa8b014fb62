/*
 * Each of the four getters returns EventBus's default instance.
 */
package bus

import org.greenrobot.eventbus.EventBus

/** The app's event bus. */
object EventBusHolder {
    fun get(): EventBus = EventBus.getDefault()
    fun getInstance() = get()
    fun getEventBus() = get()
    fun getDefault() = get()
}
