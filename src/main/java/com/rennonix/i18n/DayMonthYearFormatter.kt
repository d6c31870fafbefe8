/*
 * Formats an Instant as zero-padded day, short month name and four-digit year, using the device
 * locale and zone read once at first use.
 */
package com.rennonix.i18n

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DayMonthYearFormatter : InstantFormatter {
  override fun format(instant: Instant): String {
    return FORMATTER.format(instant)
  }

  companion object {
    private val FORMATTER =
      DateTimeFormatter.ofPattern("dd MMM yyyy")
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())
  }
}
