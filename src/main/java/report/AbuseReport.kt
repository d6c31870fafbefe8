/*
 * One abuse report: its kind, the flagged content and the target video; the reporter may be null.
 */
package report

import java.time.Instant

data class AbuseReport(
    val type: ReportType,
    val abusiveContent: AbusiveContent,
    val reporterUserId: String?,
    val videoId: String,
    val createdAt: Instant,
)
