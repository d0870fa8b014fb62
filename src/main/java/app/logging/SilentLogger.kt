/*
 * A log writer with a level threshold whose write discards every message.
 */
package app.logging

/**
 *日志输出打印者： 无输出
 */
class SilentLogger(logLevel: LogLevel) : LogWriter(logLevel) {

    override fun write(level: LogLevel, msg: String) {}
}
