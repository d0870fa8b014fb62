/*
 * Delivers events from senders to one lifecycle-bound observer through a conflated channel.
 * observe sets hasReceiver and reads the channel in the owner's lifecycleScope, then clears the
 * flag when that coroutine ends. trySend only enqueues while the flag is set, and sendSafely runs
 * it in a coroutine and reports the result.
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

object SingleReceiverEventBus2 {

    /**
     * CONFLATED keeps only the newest unread event, so an event not yet received is replaced by
     * the next one sent.
     */
    val eventChannel = Channel<SingleReceiverEvent2>(Channel.CONFLATED)

    val hasReceiver = AtomicBoolean(false)

    /**
     * 发送事件（尝试）
     */
    internal fun trySend(event: SingleReceiverEvent2): Boolean =
        hasReceiver.get() && !eventChannel.trySend(event).isFailure

    fun observe(
        owner: LifecycleOwner,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        onEvent: (SingleReceiverEvent2) -> Unit
    ) {
        hasReceiver.set(true)
        owner.lifecycleScope.launch {
            // repeatOnLifecycle rejects INITIALIZED, so that state reads events for the whole life
            // of lifecycleScope.
            if (minActiveState != Lifecycle.State.INITIALIZED) {
                // Reading stops when the lifecycle falls below minActiveState and restarts on
                // return, while hasReceiver stays true and the latest event waits in the channel.
                owner.repeatOnLifecycle(minActiveState) {
                    for (event in eventChannel) { // 挂起式接收
                        AdLog.d("CJAdSdk", "EventBus observe received: $event")
                        onEvent(event)
                    }
                }
            } else {
                for (event in eventChannel) { // 挂起式接收
                    AdLog.d("CJAdSdk", "EventBus observe received0: $event")
                    onEvent(event)
                }
            }
        }.invokeOnCompletion {
            AdLog.d("CJAdSdk", "EventBus observe invokeOnCompletion")
            // This runs when lifecycleScope is cancelled, so later sends return false.
            hasReceiver.set(false)
        }
    }

    /**
     * 发送事件（带状态回调，使用 lifecycleScope 确保生命周期感知）
     */
    fun sendSafely(
        owner: LifecycleOwner,
        event: SingleReceiverEvent2,
        onFinished:(isSuccessful:Boolean) ->Unit = {}
    ) {
        owner.lifecycleScope.launch {
            AdLog.d("CJAdSdk", "EventBus sendSafely event: $event")
            onFinished(trySend(event))
        }
    }

}
