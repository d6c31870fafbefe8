/*
 * Describes how long ago an instant was. Anything more than a year old goes to a date fallback.
 * Otherwise the largest unit of months, days, hours or minutes with a count of at least 1 picks a
 * plural resource, and under a minute gives the just-now string.
 */
package com.rennonix.i18n

import com.rennonix.i18n.RelativeTimeFormatters.ZonedMediumDateFormatter
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class RelativeTimeFormatter(
  private val resources: StringResources,
  fallbackFormatter: ((ZonedDateTime) -> String)?,
  private val monthsAgoRes: Int,
  private val daysAgoRes: Int,
  private val hoursAgoRes: Int,
  private val minutesAgoRes: Int,
  justNowRes: Int,
) : InstantFormatter {

  private val clock: Clock = Clock.systemUTC()
  /**
   * A null fallback falls back to the shared medium-date function.
   */
  private val fallbackFormatter = fallbackFormatter ?: ZonedMediumDateFormatter
  private val justNowRes: Int
  override fun format(instant: Instant): String {
    // The UTC clock's instant is moved into the system zone, so both times are compared in the
    // same zone.
    val now = clock.instant().atZone(ZoneId.systemDefault())
    val value = instant.atZone(ZoneId.systemDefault())

    if (value.isBefore(now.minus(1, ChronoUnit.YEARS))) {
      return fallbackFormatter(value)
    }

    // Counts are whole units. Something 26 hours old has 0 months and 1 day, so it yields the days
    // resource with 1 as both the quantity and the format argument.
    val monthsParam = ChronoUnit.MONTHS.between(value, now).toInt()
    if (monthsParam >= 1) {
      return resources.getQuantityFormattedString(monthsAgoRes, monthsParam, monthsParam)
    }

    val daysParam = ChronoUnit.DAYS.between(value, now).toInt()
    if (daysParam >= 1) {
      return resources.getQuantityFormattedString(daysAgoRes, daysParam, daysParam)
    }

    val hoursParam = ChronoUnit.HOURS.between(value, now).toInt()
    if (hoursParam >= 1) {
      return resources.getQuantityFormattedString(hoursAgoRes, hoursParam, hoursParam)
    }

    val minutesParam = ChronoUnit.MINUTES.between(value, now).toInt()
    if (minutesParam >= 1) {
      return resources.getQuantityFormattedString(minutesAgoRes, minutesParam, minutesParam)
    }

    // Future instants also land here, since every between call is then negative.
    return resources.getString(justNowRes)
  }

  init {
    this.justNowRes = justNowRes
  }
}
