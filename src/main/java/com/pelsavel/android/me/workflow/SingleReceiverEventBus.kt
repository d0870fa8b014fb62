/*
 * A process-wide single-slot channel hands events to one lifecycle-bound receiver, and sends are
 * dropped unless a receiver has registered. observe raises the shared flag, then reads the channel
 * on the owner's lifecycleScope and lowers the flag when that coroutine ends.
 */
package com.pelsavel.android.me.workflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelsavel.android.me.utils.AdLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 单接收通道事件总线
 */
object SingleReceiverEventBus {

    /**
     * Conflated, so an undelivered event is replaced by the newest one.
     */
    val eventChannel = Channel<SingleReceiverEvent>(Channel.CONFLATED) // 保留最新事件

    // 当前是否有接收者存在
    val hasReceiver = AtomicBoolean(false)

    /**
     * 尝试发送事件（*仅当有订阅者时发送）
     *
     * @return 是否发送成功
     */
    internal fun trySend(event: SingleReceiverEvent): Boolean {
        // The channel is untouched while the flag is false.
        return (hasReceiver.get() && !eventChannel.trySend(event).isFailure)
    }

    /**
     * 注册接收者
     */
    fun observe(
        owner: LifecycleOwner,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        onEvent: (SingleReceiverEvent) -> Unit,
    ) {
        // Set before launching, so sends made straight after observe are accepted.
        hasReceiver.set(true)

        owner.lifecycleScope.launch {
            // INITIALIZED reads for the scope's whole life, without lifecycle pausing.
            if (minActiveState == Lifecycle.State.INITIALIZED) {
                for (it in eventChannel) {
                    AdLog.d("CJAdSdk", "EventBus observe received0: $it")
                    onEvent(it)
                }
            } else {
                // Reading stops below minActiveState and restarts on re-entry, while a pending
                // event waits in the channel.
                owner.repeatOnLifecycle(minActiveState) {
                    for (it in eventChannel) {
                        AdLog.d("CJAdSdk", "EventBus observe received: $it")
                        onEvent(it)
                    }
                }
            }
        }.invokeOnCompletion {
            AdLog.d("CJAdSdk", "EventBus observe invokeOnCompletion")
            hasReceiver.set(false)
        }
    }

    fun sendSafely(
        owner: LifecycleOwner,
        event: SingleReceiverEvent,
        onFinished: (Boolean) -> Unit = {},
    ) {
        owner.lifecycleScope.launch {
            AdLog.d("CJAdSdk", "EventBus sendSafely event: $event")
            // The callback runs inside the coroutine, after sendSafely has returned.
            onFinished(trySend(event))
        }
    }
}
