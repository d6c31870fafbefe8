package app.dates

import com.rennonix.android.R
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.RelativeTimeFormatters
import com.rennonix.i18n.StringResources
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Header text for a group of videos: "Today" and "Yesterday" for the two latest days, the month
 * and day within the current year, and the medium date for older ones.
 */
class GroupedVideosDateTimePresenter(
    private val resources: StringResources,
    private val zone: ZoneId = ZoneId.systemDefault(),
) : InstantFormatter {

    private val monthDayFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("MMMM d", Locale.getDefault())

    override fun format(instant: Instant): String {
        val date = instant.atZone(zone).toLocalDate()
        val today = ZonedDateTime.now(zone).toLocalDate()
        return when {
            date == today -> resources.getString(R.string.grouped_videos_header_today)
            date == today.minusDays(1) -> resources.getString(R.string.grouped_videos_header_yesterday)
            date.year == today.year -> monthDayFormatter.format(date)
            else -> RelativeTimeFormatters.MEDIUM_DATE_FORMATTER.format(instant)
        }
    }
}
