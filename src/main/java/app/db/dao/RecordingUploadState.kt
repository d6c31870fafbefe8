package app.db.dao

/** Tracks the upload state of a recording session. */
enum class RecordingUploadState {
  /**
   * Unlike FileUploadState, this has no PERMANENTLY_FAILED constant.
   */
  NOT_STARTED,
  IN_PROGRESS,
  COMPLETED,
  FAILED,
  CANCELLED
}
