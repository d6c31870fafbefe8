/*
 * Holds the medium date formatter shared by the relative and updated-date formatters, its zoned
 * wrapper, and two factories. The factories build RelativeTimeFormatter with the same fallback but
 * different resources: full phrases or short ones.
 */
package com.rennonix.i18n

import com.rennonix.android.R
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object RelativeTimeFormatters {
  /**
   * The locale and zone are read once, when this object is first initialised, and are not updated
   * if the device settings change later.
   */
  val MEDIUM_DATE_FORMATTER: DateTimeFormatter =
    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
      .withLocale(Locale.getDefault())
      .withZone(ZoneId.systemDefault())

  /**
   * Uses the same medium date style as the formatter above for a value that already carries its
   * zone, so this date text matches the other date text built from that formatter.
   */
  object ZonedMediumDateFormatter : (ZonedDateTime) -> String {
    override fun invoke(instantAtZone: ZonedDateTime): String {
      return MEDIUM_DATE_FORMATTER.format(instantAtZone);
    }

  }

  fun createRelativeTimeFormatter(resources: StringResources): RelativeTimeFormatter {
    return RelativeTimeFormatter(
      resources,
      fallbackFormatter = ZonedMediumDateFormatter,
      monthsAgoRes = R.plurals.months_ago,
      daysAgoRes = R.plurals.days_ago,
      hoursAgoRes = R.plurals.hours_ago,
      minutesAgoRes = R.plurals.minutes_ago,
      justNowRes = R.string.a_moment_ago,
    )
  }

  /**
   * Differs from the factory above only in the plural and just-now resources it passes.
   */
  fun createShortRelativeTimeFormatter(resources: StringResources): RelativeTimeFormatter {
    return RelativeTimeFormatter(
      resources,
      fallbackFormatter = ZonedMediumDateFormatter,
      monthsAgoRes = R.plurals.short_month_ago,
      daysAgoRes = R.plurals.short_day_ago,
      hoursAgoRes = R.plurals.short_hour_ago,
      minutesAgoRes = R.plurals.short_minute_ago,
      justNowRes = R.string.short_just_now,
    )
  }
}
