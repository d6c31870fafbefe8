package app.db.dao

/** Tracks the recording state of a recording session. */
enum class RecordingState {
  /**
   * Has no COMPLETED constant; STOPPED and CANCELLED are separate values.
   */
  NOT_STARTED,
  IN_PROGRESS,
  FAILED,
  STOPPED,
  CANCELLED
}
