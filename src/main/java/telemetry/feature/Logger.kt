/*
 * Declares logging one message with a level and a required Throwable, either to a single audience
 * or to a list of them. The nested enums supply the levels and audiences.
 */
package telemetry.feature

interface Logger {
    fun logMessages(
        logLevel: LogLevel,
        audiences: kotlin.collections.List<LogAudience>,
        message: kotlin.String,
        throwable: kotlin.Throwable,
    )

    fun logForAudience(
        logLevel: LogLevel,
        audience: LogAudience,
        message: kotlin.String,
        throwable: kotlin.Throwable,
    )

    enum class LogAudience {
        USER,
        MAINTAINER,
        TELEMETRY,
    }

    /**
     * Declaration order fixes ordinal and compareTo, so VERBOSE is lowest and ERROR highest.
     */
    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }
}
