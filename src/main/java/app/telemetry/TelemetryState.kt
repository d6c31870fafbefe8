/*
 * Process-wide telemetry holder: handlers is concurrent, initialized is atomic, and sink can be
 * replaced.
 */
package app.telemetry

import kotlinx.coroutines.channels.q_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Telemetry state
 */
object TelemetryState {
    val handlers: MutableMap<Any, Any> = ConcurrentHashMap()
    var sink: TelemetrySink = q_2(16)
    val initialized = AtomicBoolean(false)
}
