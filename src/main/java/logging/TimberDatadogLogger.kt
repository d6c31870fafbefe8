package logging

import timber.log.Timber

/**
 * The [DatadogLogger] the app creates: writes each message with its attributes through Timber,
 * whose planted trees forward it to the app's log sinks.
 */
class TimberDatadogLogger : DatadogLogger {
    override fun log(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
    ) {
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Timber.log(priority, throwable, text)
    }
}
