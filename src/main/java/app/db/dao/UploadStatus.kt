/*
 * Lists five upload outcomes, from not started to permanently failed.
 */
package app.db.dao

enum class UploadStatus {
  UPLOAD_NOT_STARTED,

  UPLOAD_IN_PROGRESS,

  UPLOAD_COMPLETED,

  UPLOAD_FAILED,

  UPLOAD_PERMANENTLY_FAILED,
}
