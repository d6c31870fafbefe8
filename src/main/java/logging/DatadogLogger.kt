package logging

/**
 * Sends a log message with its attributes to the remote log sink.
 * [priority] takes the android.util.Log levels (Log.INFO, Log.WARN, Log.ERROR ...).
 */
interface DatadogLogger {
    fun log(
        priority: Int,
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = emptyMap(),
    )
}
