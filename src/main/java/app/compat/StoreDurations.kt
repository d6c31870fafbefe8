package app.compat

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Store4 4.0.5 (the served version) was built against Kotlin 1.5 and calls `Duration.Companion.hours(Int)`, which
 * today's Kotlin standard library no longer holds. build/prepare.py points that one call, in store4's StoreDefaults,
 * at this function, which gives the same duration.
 */
object StoreDurations {
    @JvmStatic
    @JvmName("hours")
    fun hours(value: Int): Duration = value.toDuration(DurationUnit.HOURS)
}
