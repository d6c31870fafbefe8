/*
 * Turns a length of time in any unit into clock-style text such as 1:02:05. The input is first
 * rounded to whole seconds. Then each field is shown only when it or a larger field is non-zero.
 * Optional zero-width spaces before each colon give line-break points.
 */
package com.rennonix.i18n

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationFormatter {
  /**
   * Every branch builds the Duration in the unit it was given, so the result equals
   * duration.toDuration(durationUnit).
   */
  fun normalizeDuration(duration: Long, durationUnit: DurationUnit): Duration {
    return when (durationUnit) {
      DurationUnit.NANOSECONDS -> duration.toDuration(DurationUnit.NANOSECONDS)
      DurationUnit.MICROSECONDS -> duration.toDuration(DurationUnit.MICROSECONDS)
      DurationUnit.MILLISECONDS -> duration.toDuration(DurationUnit.MILLISECONDS)
      DurationUnit.SECONDS -> duration.toDuration(DurationUnit.SECONDS)
      DurationUnit.MINUTES -> duration.toDuration(DurationUnit.MINUTES)
      DurationUnit.HOURS -> duration.toDuration(DurationUnit.HOURS)
      DurationUnit.DAYS -> duration.toDuration(DurationUnit.DAYS)
    }
  }

  fun formatDuration(
    duration: Long,
    unit: DurationUnit,
    padMinutes: Boolean,
    useZeroWidthSpace: Boolean
  ): String {
    val builder = StringBuilder()
    val rawTiming = normalizeDuration(duration, unit)
    // Rounds to the nearest whole second first, so a rounded-up 59 s carries into the minutes.
    val timing = if (rawTiming.inWholeMilliseconds - rawTiming.inWholeSeconds * 1000L >= 500L) {
      (rawTiming.inWholeSeconds + 1).toDuration(DurationUnit.SECONDS)
    } else {
      rawTiming
    }
    val padStr = if (useZeroWidthSpace) "\u200B" else ""
    // Each count is the whole total in that unit, not a remainder. For 3725 s, days is 0, hours is
    // 1 and minutes is 62, so lower fields take modulo 24 or 60 only when a higher field is shown.
    val days = timing.toLong(DurationUnit.DAYS)
    val hasDays = days != 0L
    val hours = timing.toLong(DurationUnit.HOURS)
    val hasHours = hours != 0L
    val minutes = timing.toLong(DurationUnit.MINUTES)
    val hasMinutes = minutes != 0L
    // Hours are padded to two digits only after a day field; without one they print bare, as in
    // 1:02:05.
    val normalizedHours = if (hasDays) {
      (hours % 24).toString().padStart(2, '0')
    } else {
      hours
    }
    // With hours shown, 62 minutes become 02. Without hours, padMinutes turns 65 s into 01:05
    // instead of 1:05. A zero length gives 0:00.
    val normalizedMinutes = if (hasHours) {
      (minutes % 60).toString().padStart(2, '0')
    } else if (padMinutes) {
      minutes.toString().padStart(2, '0')
    } else {
      minutes
    }
    // With no whole minute the full seconds count is used, which is under 60 here.
    var secondsOnly = if (hasMinutes) {
      timing.toLong(DurationUnit.SECONDS) % 60
    } else {
      timing.toLong(DurationUnit.SECONDS)
    }
    val mils = timing.inWholeMilliseconds
    val millsToSeconds = timing.toLong(DurationUnit.SECONDS) * 1000L
    // Round up when the leftover milliseconds reach half a second.
    if ((mils - millsToSeconds) >= 500L) {
      secondsOnly++
    }
    if (hasDays) {
      builder.append(days).append(padStr).append(':')
    }
    if (hasHours) {
      builder.append(normalizedHours).append(padStr).append(':')
    }
    builder.append(normalizedMinutes).append(padStr).append(':')
    builder.append(secondsOnly.toString().padStart(2, '0'))
    return builder.toString()
  }

  fun formatSeconds(seconds: Int): String {
    // Whole seconds need no rounding, so 3725 gives 1:02:05.
    return formatDuration(seconds.toLong(), DurationUnit.SECONDS, padMinutes = false, useZeroWidthSpace = false)
  }
}
