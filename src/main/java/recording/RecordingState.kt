package recording

/**
 * Whether a screen recording is running; the recording service reports it and screens observe it.
 */
enum class RecordingState {
    STOPPED,
    RECORDING,
}
