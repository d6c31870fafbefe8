/*
 * Formats a zoned date with the shared medium date style and places it into the updated_date
 * string. Its function type lets it serve as a fallback for RelativeTimeFormatter.
 */
package com.rennonix.i18n

import com.rennonix.android.R
import com.rennonix.i18n.RelativeTimeFormatters.MEDIUM_DATE_FORMATTER
import java.time.ZonedDateTime

class UpdatedDateFormatter(private val resources: StringResources) : (ZonedDateTime) -> String {
  override fun invoke(instantAtZone: ZonedDateTime): String {
    val timeString = MEDIUM_DATE_FORMATTER.format(instantAtZone)
    return resources.getFormattedString(R.string.updated_date, timeString)
  }
}
