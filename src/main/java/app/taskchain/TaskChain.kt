package app.taskchain

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs its steps in turn. Each step is handed a Node; calling its next() (from any thread) starts
 * the following step on the main thread, and after the last step onEnd runs. A step moves on
 * once, however many of its paths call next().
 */
class TaskChain(private val steps: List<(Node) -> Unit>, private val onEnd: () -> Unit) {

    /** The running step: next() ends it. */
    fun interface Node {
        fun next()
    }

    private val main = Handler(Looper.getMainLooper())

    fun start() = run(0)

    private fun run(index: Int) {
        if (index == steps.size) return onEnd()
        val done = AtomicBoolean()
        steps[index](Node { if (done.compareAndSet(false, true)) main.post { run(index + 1) } })
    }
}

/** A step of the chain under the names its callers use. */
typealias TaskChainStep = TaskChain.Node
typealias DoubleNoticeChainStep = TaskChain.Node
