package app.db.dao

// Type of a recording
enum class RecordingType {
  /**
   * Stored by name in recordingType, and UNKNOWN is stored as NULL.
   */
  CAM,
  SCREEN,
  SCREEN_CAM,
  AUDIO,
  UNKNOWN,
}
