/*
 * Base class for log writers whose single buffer field holds different data depending on the
 * constructor, and kind records which. kind 0 holds a LogLevel threshold, kind 1 a caller-supplied
 * list, and kind 2 a queue of at most 20 LogRecords. Each method casts buffer to the type it
 * expects. So logIfEnabled and debug need kind 0, getEntries and isIdle need kind 1, and addEntry
 * needs kind 2. Subclasses supply write, which receives only messages that pass the threshold.
 */
package app.logging

import java.util.ArrayDeque

abstract class LogWriter : LogSource {

    /**
     * 0: 按等级过滤输出，1: 固定条目列表，2: 有容量上限的记录队列
     */
    val kind: Int

    val buffer: Any

    constructor(logLevel: LogLevel) {
        kind = 0
        buffer = logLevel
    }


    /**
     * Create a writer whose records are kept in a queue of limited capacity.
     */
    constructor() {
        kind = 2
        buffer = ArrayDeque<LogRecord>(bufferCapacity)
    }

    /**
     * Create a writer over a fixed list of entries.
     */
    constructor(buffer: MutableList<Any>) {
        kind = 1
        this.buffer = buffer
    }

    open fun debug(message: String) {
        logIfEnabled(LogLevel.DEBUG, message)
    }

    abstract fun write(level: LogLevel, msg: String)


    override fun getEntries(): List<Any?> {
        return buffer as List<Any?>
    }

    override fun isIdle(): Boolean {
        val buffer = this.buffer as MutableList<*>
        // Idle means no entries, or exactly one entry that reports itself idle; that single
        // element must be a LogEntry for the cast to succeed.
        return (buffer.isEmpty()
                || (buffer.size == 1
                && (buffer[0] as LogEntry).isIdle()))
    }

    /**
     * @param logLevel 日志等级
     */
    fun logIfEnabled(logLevel: LogLevel, message: String) {
        // Writes when the configured level is at or below the message level in LogLevel's
        // ordering; a DEBUG threshold compared with a DEBUG message gives 0, so the message is
        // written.
        if ((buffer as LogLevel).compareTo(logLevel) <= 0) {
            write(logLevel, message)
        }
    }

    /**
     * @param logRecord 记录日志记录条目
     */
    fun addEntry(logRecord: LogRecord) {
        val buffer = this.buffer as ArrayDeque<LogRecord>

        // Once 20 records are held, new ones are dropped rather than replacing older ones.
        if (bufferCapacity > buffer.size) {
            buffer.offer(logRecord)
        }
    }

    override fun toString(): String {
        if (kind != 1) {
            return super.toString()
        }
        (buffer as List<*>).let { list ->
            return StringBuilder().apply {
                // An empty list yields an empty string, while entries a and b yield "values=[a,
                // b]".
                if (list.isNotEmpty()) {
                    append("values=")
                    append(list.toTypedArray().contentToString())
                }
            }.toString()
        }
    }

    companion object {
        // 记录队列的容量上限
        protected const val bufferCapacity = 20
    }
}
