/*
 * Counts ticks on the main thread from startValue towards count, one step per tick, and calls
 * every tick listener with the current value. When the value reaches count, it stops and calls the
 * end listeners. A count of -1 never ends. start creates a fresh coroutine scope and ticker, and
 * close cancels that scope. state guards both calls against repeats. life ties close to a
 * lifecycle owner.
 */
package interval

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.pelsavel.android.me.core.BlockRunnable
import java.io.Closeable
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * 定时器
 * @param count 结束值
 * @param startValue 起始数
 **/
class Interval(
    private val count: Long,
    private val unit: TimeUnit,
    private val startValue: Long,
) : Serializable, Closeable {
    /**
     * One unit of the given TimeUnit between ticks, for example 1000 ms for SECONDS, with no wait
     * before the first tick.
     */
    private val delay: Long = 1
    private val initialDelay: Long = 0

    /**
     * Listeners are called in the order they were added, each with this interval and the current
     * value.
     */
    val onTickListeners = mutableListOf<(Interval, Long) -> Unit>()
    val onEndListeners = mutableListOf<(Interval, Long) -> Unit>()

    private var scope: CoroutineScope? = null
    private var current = startValue
    private var state: IntervalState = IntervalState.STATE_IDLE

    /**
     * 与页面绑定自动close
     */
    fun life(
        lifecycleOwner: LifecycleOwner,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ) {
        // Registers an IntervalLifeObserver for lifeEvent; Lifecycle observers must be added on
        // the main thread, so calls from other threads are posted there.
        val block = {
            lifecycleOwner.lifecycle.addObserver(IntervalLifeObserver(lifeEvent, this@Interval))
        }
        // 在主线程添加观察者
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(BlockRunnable(block, 1))
        }
    }

    /**
     * Closing an idle interval does nothing. Otherwise the scope is cancelled, which stops the
     * ticker without calling the end listeners.
     */
    override fun close() {
        if (this.state == IntervalState.STATE_IDLE) {
            return
        }
        scope?.cancel()
        this.state = IntervalState.STATE_IDLE
    }

    fun start() {
        // A second start while active is ignored. A start after close or after the end resets
        // current to startValue and uses a new scope.
        if (state == IntervalState.STATE_ACTIVE) {
            return
        }
        state = IntervalState.STATE_ACTIVE
        current = startValue

        // Dispatchers.Main makes both tick and end listeners run on the main thread.
        val internalScope = CoroutineScope(Dispatchers.Main)
        scope = internalScope
        internalScope.launch {
            val delayValue = unit.toMillis(delay)
            if (delayValue < 0) {
                throw IllegalArgumentException("Expected non-negative delay, but has $delayValue ms")
            }
            val iniDelayValue = unit.toMillis(initialDelay)
            if (iniDelayValue < 0) {
                throw IllegalArgumentException("Expected non-negative initial delay, but has $iniDelayValue ms")
            }
            // The ticker runs in this coroutine's context, so cancelling the scope also ends the
            // loop over the channel.
            val channel = ticker(
                delayMillis = delayValue,
                initialDelayMillis = iniDelayValue,
                context = coroutineContext,
                mode = TickerMode.FIXED_DELAY
            )
            for (signal in channel) {
                onTickListeners.forEach { tick ->
                    tick(this@Interval, current)
                }
                // Example: startValue 0 and count 3 tick with 0, 1, 2, 3, and the end listeners
                // get 3. startValue 5 and count 2 count down 5, 4, 3, 2. With count -1 the value
                // rises forever.
                if (count != -1L && current == count) {
                    scope?.cancel()
                    state = IntervalState.STATE_IDLE
                    onEndListeners.forEach { tick ->
                        tick(this@Interval, current)
                    }
                }

                // 起始值大于结束值时倒数
                current += if (count != -1L && startValue > count) -1 else 1
                SystemClock.elapsedRealtime()
            }
        }
    }

}
