/*
 * Declares the calls that record telemetry: events, errors and exceptions tagged with a LogSource,
 * gestures typed by GestureType, and performance samples and metrics. Each call takes a map of
 * extra data that may be null, except the three gesture calls.
 */
package app.telemetry

import java.util.LinkedHashMap

/**
 * Telemetry sink interface
 */
interface TelemetrySink {
    fun logEvent(name: String, type: String, category: String, data: Map<String, Any?>?)
    fun logError(name: String, source: LogSource, err: Throwable?, data: Map<String, Any?>?)
    fun logValue(data: Any?)
    fun logException(
        cat: String,
        m: String,
        source: LogSource,
        th: Throwable?,
        data: Map<String, Any?>?
    )
    /**
     * trackGesture takes a read-only map with nullable values. recordGesture and logGesture need a
     * LinkedHashMap with non-null values, which keeps insertion order.
     */
    fun trackGesture(
        v: GestureType,
        id: String?,
        p: Map<String, Any?>
    )
    fun recordGesture(
        type: GestureType,
        tag: String?,
        attrs: LinkedHashMap<String, Any>
    )
    fun logGesture(
        type: GestureType,
        tag: String?,
        attrs: LinkedHashMap<String, Any>
    )
    fun logPerformance(
        tag: String?,
        unit: Int?,
        value: Long?,
        detail: TelemetryDetail?,
        data: LinkedHashMap<String, Any?>?
    )
    fun logMetric(data: Any?, name: String?, vs: Map<String, Any?>)
}
