/*
 * Gathers stateless helpers of two kinds: string, hashing, compression and media-URI checks, and
 * re-creations of kotlinx.coroutines operators built on that library's internal classes, which the
 * file-level Suppress and OptIn annotations make reachable. The operators build on one another.
 * stateIn waits for subscribers with firstMatching and reacts to sharing commands through
 * collectLatest over distinctUntilChanged. collectLatest in turn sets its channel capacity through
 * buffer. Among the string helpers, isNotBlank and sha1Hex both rely on isBlank, and the object
 * holds no fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package app.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.AwaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.asHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.defaultAreEquivalent
import kotlinx.coroutines.flow.defaultKeySelector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

object CoreUtils {

    /**
     * Gzips the UTF-8 bytes of the input and prefixes them with the input length
     * as a little-endian int, then encodes the result as URL-safe Base64.
     */
    fun gzipBase64(input: String): String {
        try {
            // The prefix holds the UTF-16 char count, not the encoded byte count; e.g. "é" stores
            // 1 here but encodes to 2 bytes.
            val len = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(input.length).array()
            val byteArrayOutputStream = ByteArrayOutputStream(input.length)
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipOutputStream.write(input.toByteArray(charset("UTF-8")))
            // Closing the gzip stream writes its trailer, so the buffer must be read only after
            // this.
            gzipOutputStream.close()
            byteArrayOutputStream.close()
            // Layout is 4 prefix bytes followed by the archive, e.g. 4 + N bytes for an N-byte
            // archive.
            val gzip = ByteArray(len.size + byteArrayOutputStream.toByteArray().size)
            System.arraycopy(len, 0, gzip, 0, len.size)
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, gzip, len.size, byteArrayOutputStream.toByteArray().size)
            // Without NO_WRAP or NO_PADDING, the URL-safe output keeps '=' padding and line
            // breaks.
            return Base64.encodeToString(gzip, Base64.URL_SAFE)
        } catch (e: Exception) {
            // Any failure yields an empty string instead of an exception.
            return ""
        }

    }

    /**
     * Check if uri is pointing to media store.
     */
    fun isMediaContentUri(uri: Uri?): Boolean {
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
    }

    /**
     * Runs the handler and folds anything it throws into one accumulated exception, which the
     * caller passes back in on later calls; if the handler succeeds, the passed exception is
     * returned unchanged.
     */
    fun <T> callOnUndelivered(onUndeliveredElement: (T) -> Unit, element: T, undeliveredElementException: UndeliveredElementException?): UndeliveredElementException? {
        try {
            onUndeliveredElement(element)
        } catch (ex: Throwable) {
            // A new wrapper is made when nothing has accumulated yet or the thrown error is
            // already its cause; otherwise the error is added as suppressed, so earlier failures
            // are kept.
            if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
            } else {
                undeliveredElementException.addSuppressed(ex)
            }
        }
        return undeliveredElementException
    }

    fun getOrEmpty(key: String?, map: Map<*, *>?): String {
        if (map == null) {
            return ""
        }
        // A missing key or null value gives an empty string; a value that is not a String makes
        // the cast throw ClassCastException.
        return map[key] as String? ?: ""
    }

    /**
     * Null, empty and whitespace-only strings all count as blank, e.g. " \t\n" returns true while
     * " a " returns false.
     */
    fun isBlank(str: String?): Boolean {
        if (str != null) {
            val length = str.length
            if (length != 0) {
                for (i in 0 until length) {
                    if (!Character.isWhitespace(str[i])) {
                        return false
                    }
                }
            }
        }
        return true
    }

    fun isEqual(first: String?, second: String?): Boolean {
        if (first == null) {
            return second == null
        }
        // Case-sensitive equals; two nulls are equal, and null never equals a non-null value.
        return first.equals(second)
    }

    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }

    fun <T> readOnly(flow: MutableStateFlow<T>): StateFlow<T> {
        return ReadonlyStateFlow(flow, null)
    }

    /**
     * Returns every result in argument order, using the library's AwaitAll nodes to resume the
     * continuation once the deferreds are done.
     */
    suspend fun <T> awaitAll(vararg deferreds: Deferred<T>): List<T> {
        if (deferreds.isEmpty()) {
            return emptyList()
        }
        val awaitAll = AwaitAll(deferreds)
        return suspendCancellableCoroutine { cont ->
            val nodes = Array(deferreds.size) { i ->
                val deferred = deferreds[i]
                // Lazy deferreds must be started, or their completion handlers would never fire.
                deferred.start()
                awaitAll.AwaitAllNode(cont).apply {
                    handle = deferred.invokeOnCompletion(asHandler)
                }
            }
            // The shared disposer is set on every node only after all nodes exist, so any node can
            // reach the other nodes' handlers.
            val disposer = awaitAll.DisposeHandlersOnCancel(nodes)
            for (node in nodes) {
                node.disposer = disposer
            }
            // If registration already resumed the continuation, e.g. every deferred was finished,
            // handlers are removed at once; otherwise removal waits for cancellation.
            if (cont.isCompleted) {
                disposer.disposeAll()
            } else {
                cont.invokeOnCancellation(handler = disposer.asHandler)
            }
        }
    }

    fun <T> buffer(flow: ChannelFlow<T>, capacity: Int): Flow<T> {
        var bufferCapacity = capacity
        var onBufferOverflow = BufferOverflow.SUSPEND
        // Accepts zero, positive sizes and the negative markers BUFFERED and CONFLATED; e.g. -5
        // throws.
        if (capacity < 0 && capacity != Channel.BUFFERED && capacity != Channel.CONFLATED) {
            throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity")
        }
        // A conflated buffer is a zero-sized buffer that drops the oldest value
        if (capacity == Channel.CONFLATED) {
            onBufferOverflow = BufferOverflow.DROP_OLDEST
            bufferCapacity = 0
        }
        // Fusing merges the setting into the existing channel flow instead of adding another
        // buffering stage.
        return flow.fuse(capacity = bufferCapacity, onBufferOverflow = onBufferOverflow)
    }

    /**
     * Collects [flow] into [collector]. Returns the exception thrown by the upstream,
     * or null when the flow completed normally; exceptions from the downstream are rethrown.
     */
    suspend fun <T> catchImpl(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
        // Remembers an exception thrown by the collector, so it can be told apart from one raised
        // upstream.
        var fromDownstream: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            val downstream = fromDownstream
            // The downstream exception itself, or the job's own cancellation exception, is
            // rethrown as is.
            if (downstream == null || downstream != e) {
                val job = coroutineContext[Job]
                if (job == null || !job.isCancelled || job.getCancellationException() != e) {
                    // A purely upstream failure is returned for the caller to handle rather than
                    // thrown.
                    if (downstream == null) {
                        return e
                    }
                    // When both sides failed, a cancellation is attached to the downstream error,
                    // which is thrown; otherwise the upstream error is thrown with the downstream
                    // one suppressed.
                    if (e is CancellationException) {
                        downstream.addSuppressed(e)
                        throw downstream
                    }
                    e.addSuppressed(downstream)
                    throw e
                }
            }
            throw e
        }
        return null
    }

    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        }
        if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }

    fun checkNonnegative(value: Int, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) {
        // ChannelFlowTransformLatest cancels the running transform, and so the action, when a
        // newer value arrives.
        val transform: suspend FlowCollector<Unit>.(T) -> Unit = { value -> emit(action(value)) }
        // Capacity 0 makes the channel rendezvous, and NopCollector discards the Unit results; the
        // call suspends until the upstream completes.
        buffer(
            ChannelFlowTransformLatest(transform, flow, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND),
            0
        ).collect(NopCollector)
    }

    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> {
        // A StateFlow already skips equal consecutive values, so wrapping would add nothing.
        if (flow is StateFlow<*>) {
            return flow
        }
        val keySelector = defaultKeySelector
        val areEquivalent = defaultAreEquivalent
        // A flow already deduplicated with the default selector and equality is returned as is, so
        // identical filters do not stack.
        if (flow is DistinctFlowImpl<*> && flow.keySelector === keySelector && flow.areEquivalent === areEquivalent) {
            return flow
        }
        return DistinctFlowImpl(flow, keySelector, areEquivalent)
    }

    /**
     * Returns null for blank input or any failure; otherwise 40 lowercase hex characters from the
     * 20-byte digest.
     */
    fun sha1Hex(input: String?): String? {
        try {
            if (isBlank(input)) {
                return null
            }
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(input!!.toByteArray(charset("UTF-8")))
            val bytes = digest.digest()
            val builder = StringBuilder()
            for (b in bytes) {
                // %02x turns a negative byte into its unsigned value, e.g. -1 becomes "ff",
                // keeping two characters per byte.
                builder.append(String.format("%02x", b))
            }
            return builder.toString()
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun <T> first(flow: Flow<T>): T {
        // The NULL sentinel tells an empty flow apart from one whose first element is null.
        var result: Any? = NULL
        val collector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                result = value
                // Throwing stops the upstream after one value, and the exception names this
                // collector as its owner.
                throw AbortFlowException(this)
            }
        }
        try {
            flow.collect(collector)
        } catch (e: AbortFlowException) {
            // Aborts owned by other collectors, e.g. a nested first, belong to them and are passed
            // on.
            if (e.owner !== collector) {
                throw e
            }
        }
        if (result === NULL) {
            throw NoSuchElementException("Expected at least one element")
        }
        return result as T
    }

    /**
     * Uses the same sentinel-and-abort scheme as first, but only a value passing the predicate
     * ends collection; a StateFlow does not complete, so the call suspends until a value matches.
     */
    suspend fun <T> firstMatching(flow: StateFlow<T>, predicate: suspend (T) -> Boolean): T {
        var result: Any? = NULL
        val collector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if (predicate(value)) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
        }
        try {
            flow.collect(collector)
        } catch (e: AbortFlowException) {
            if (e.owner !== collector) {
                throw e
            }
        }
        if (result === NULL) {
            throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
        }
        return result as T
    }

    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> {
        if (context[Job] != null) {
            throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
        }
        if (context == EmptyCoroutineContext) {
            return flow
        }
        // Fusible flows take the context into their existing stage instead of gaining a new
        // channel.
        if (flow is FusibleFlow<T>) {
            return flow.fuse(context = context)
        }
        return ChannelFlowOperatorImpl(flow, context = context)
    }

    /**
     * Starts a coroutine in scope that copies upstream values into a new state flow seeded with
     * initialValue, and returns a read-only view tied to that coroutine.
     */
    fun <T> stateIn(upstream: MutableStateFlow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> {
        var sharingUpstream: Flow<T> = upstream
        var sharingContext: CoroutineContext = EmptyCoroutineContext
        if (upstream is ChannelFlow<*>) {
            val channelFlow = upstream as ChannelFlow<T>
            val dropped = channelFlow.dropChannelOperators()
            if (dropped != null) {
                sharingUpstream = dropped
                sharingContext = channelFlow.context
            }
        }
        val sourceFlow = sharingUpstream
        val state = MutableStateFlow(initialValue)
        // Other strategies start undispatched, so the block runs in the caller until it first
        // suspends.
        val start = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        val block: suspend CoroutineScope.() -> Unit = {
            when {
                started === SharingStarted.Eagerly -> sourceFlow.collect(state)
                started === SharingStarted.Lazily -> {
                    // Lazily waits for the first subscriber, then keeps collecting even after
                    // every subscriber leaves.
                    firstMatching(state.subscriptionCount) { it > 0 }
                    sourceFlow.collect(state)
                }
                else -> collectLatest(distinctUntilChanged(started.command(state.subscriptionCount))) { command ->
                    when (command) {
                        // Other strategies turn subscriber counts into deduplicated commands, and
                        // collectLatest cancels a running collection when a new command arrives,
                        // which is how STOP halts sharing.
                        SharingCommand.START -> sourceFlow.collect(state)
                        SharingCommand.STOP -> {}
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                            // tryEmit on a MutableStateFlow always succeeds, so the value is reset
                            // to initialValue.
                            state.tryEmit(initialValue)
                        }
                    }
                }
            }
        }
        // Combines the scope's context with sharingContext, so the sharing coroutine runs under
        // the scope.
        val sharingCoroutineContext = scope.newCoroutineContext(sharingContext)
        val coroutine: StandaloneCoroutine = if (start == CoroutineStart.LAZY) {
            LazyStandaloneCoroutine(sharingCoroutineContext, block)
        } else {
            StandaloneCoroutine(sharingCoroutineContext, active = true)
        }
        coroutine.start(start, coroutine, block)
        // Passing the coroutine ties the read-only view to the job doing the sharing.
        return ReadonlyStateFlow(state, coroutine)
    }

}
