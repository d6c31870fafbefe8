/*
 * Kind of abuse report, which chooses the email's subject and topic text.
 */
package report

enum class ReportType {
  CONTENT,
  USER,
}
