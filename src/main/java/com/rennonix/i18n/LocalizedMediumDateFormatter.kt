/*
 * Formats an Instant as the locale's medium-length date, with locale and zone taken from the
 * device once, when the companion formatter is first built.
 */
package com.rennonix.i18n

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class LocalizedMediumDateFormatter : InstantFormatter {
  override fun format(instant: Instant): String {
    return FORMATTER.format(instant)
  }

  companion object {
    private val FORMATTER =
      DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())
  }
}
