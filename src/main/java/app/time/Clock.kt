package app.time

import java.time.ZonedDateTime

/**
 * The current date and time in the device's zone, replaceable so callers can be run at a fixed
 * time.
 */
interface Clock {
    fun now(): ZonedDateTime
}

/**
 * Reads the system clock in the system default zone.
 */
object SystemClock : Clock {
    override fun now(): ZonedDateTime = ZonedDateTime.now()
}
