package app.db.dao

/** Tracks the upload state of a file upload session. */
enum class FileUploadState {
  /**
   * stateToString turns this into text for a NOT NULL column.
   */
  NOT_STARTED,
  IN_PROGRESS,
  COMPLETED,
  FAILED,
  PERMANENTLY_FAILED,
  CANCELLED
}
