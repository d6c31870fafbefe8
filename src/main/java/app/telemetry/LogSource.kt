/*
 * Origins of a log entry, passed to logError and logException.
 */
package app.telemetry

enum class LogSource {
    NETWORK,
    SOURCE,
    CONSOLE,
    LOGGER,
    AGENT,
    WEBVIEW
}
