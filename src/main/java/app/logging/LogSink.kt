package app.logging

/**
 * Receives the analytics module's log messages; [message] is built only by sinks that write it.
 */
interface LogSink {
    fun log(level: LogLevel, throwable: Throwable?, message: () -> String)
}
