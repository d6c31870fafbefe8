package com.rennonix.player

import com.rennonix.android.R
import com.rennonix.i18n.DurationFormatter
import com.rennonix.i18n.StringResources
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.milliseconds

/**
 * Formats playback durations into short day/hour/minute/second strings.
 */
object PlaybackTimeFormatter {
    /**
     * Formats a video duration as a short string based on the unit fields with nonzero values.
     *
     * @param durationMs Duration in milliseconds.
     * @param resources String resource accessor.
     * @param speed Playback speed the duration is divided by.
     */
    @JvmStatic
    fun formatDuration(
        durationMs: Long,
        resources: StringResources,
        speed: Float
    ): String {
        // The duration is divided by speed and truncated, so 61000 ms at speed 2 becomes 30500. A
        // zero speed gives Infinity, which toLong clamps to Long.MAX_VALUE.
        val durationMsNormalized = DurationFormatter.normalizeDuration(
            (durationMs / speed).toLong(),
            DurationUnit.MILLISECONDS
        ).let { normalized ->
            // Round up when the remaining milliseconds reach half a second. Rounding is applied
            // before the units are derived so that it carries into the larger units.
            if (normalized.inWholeMilliseconds -
                normalized.toLong(DurationUnit.SECONDS) * 1000 >= 500
            ) {
                normalized + 1000.milliseconds
            } else {
                normalized
            }
        }

        val output = StringBuilder()

        val hasDays = durationMsNormalized.toLong(DurationUnit.DAYS) != 0L
        val hasHours = durationMsNormalized.toLong(DurationUnit.HOURS) != 0L
        val hasMinutes = durationMsNormalized.toLong(DurationUnit.MINUTES) != 0L

        val days = durationMsNormalized.toLong(DurationUnit.DAYS).toInt()
        // A unit is reduced modulo the next larger unit only when that larger unit is shown, so
        // the largest shown unit carries all the overflow.
        val hours = if (hasDays) {
            durationMsNormalized.toLong(DurationUnit.HOURS) % 24
        } else {
            durationMsNormalized.toLong(DurationUnit.HOURS)
        }.toInt()
        val minutes = if (hasHours) {
            durationMsNormalized.toLong(DurationUnit.MINUTES) % 60
        } else {
            durationMsNormalized.toLong(DurationUnit.MINUTES)
        }
        val seconds = if (hasMinutes) {
            durationMsNormalized.toLong(DurationUnit.SECONDS) % 60
        } else {
            durationMsNormalized.toLong(DurationUnit.SECONDS)
        }

        // Each shown unit is followed by one space. Seconds come last with no trailing space.
        if (hasDays) {
            output.append(
                resources.getFormattedString(R.string.short_days, days),
                " "
            )
        }
        if (hasHours) {
            output.append(
                resources.getFormattedString(
                    R.string.short_hours,
                    hours
                ),
                " "
            )
        }
        if (hasMinutes) {
            output.append(
                resources.getFormattedString(R.string.short_minutes, minutes),
                " "
            )
        }
        // Seconds are always written, even when zero, so the output is never empty.
        output.append(resources.getFormattedString(R.string.short_seconds, seconds))

        return output.toString()
    }
}
