/*
 * Time source for wall-clock and uptime milliseconds, so callers can swap implementations.
 */
package app.time.source

interface Clock {
    fun currentTimeMillis(): Long
    fun uptimeMillis(): Long
}
