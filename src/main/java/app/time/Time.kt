/*
 * Captures wall-clock milliseconds and monotonic nanoseconds together by default.
 */
package app.time

data class Time(val timestamp: Long, val nanoTime: Long) {
    constructor() : this(System.currentTimeMillis(), System.nanoTime())
}
