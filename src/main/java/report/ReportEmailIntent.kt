/*
 * Builds an email intent for an abuse report: the subject and topic text follow the report type,
 * the reported user is named by id or else by name, and the body formats these with the video and
 * content ids.
 */
package report

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.rennonix.android.R

fun createEmailIntent(report: AbuseReport, resources: Resources): Intent {
  val requestSubject =
      when (report.type) {
        ReportType.CONTENT -> resources.getString(R.string.report_content_email_subject)
        ReportType.USER -> resources.getString(R.string.report_user_email_subject)
      }
  val type =
      when (report.type) {
        ReportType.CONTENT -> resources.getString(R.string.report_content_topic)
        ReportType.USER -> resources.getString(R.string.report_user_topic)
      }

  val content = report.abusiveContent
  val userId = content.reportedUserId
  // An id wins when present; the display name is used only when reportedUserId is null.
  val userDescription =
      when {
        userId != null -> resources.getString(R.string.report_user_id, userId)
        else -> resources.getString(R.string.report_user_name, content.reportedUserName)
      }

  // These arguments fill the body string's format placeholders in this order.
  val requestBody =
      resources.getString(
          R.string.report_email_body,
          type,
          userDescription,
          report.videoId,
          content.contentId,
      )

  return Intent().apply {
    // SENDTO with a bare mailto: URI limits handlers to email apps.
    action = Intent.ACTION_SENDTO
    data = Uri.parse("mailto:")
    putExtra(Intent.EXTRA_EMAIL, arrayOf("legal@company.example"))
    putExtra(Intent.EXTRA_SUBJECT, requestSubject)
    putExtra(Intent.EXTRA_TEXT, requestBody)
  }
}
