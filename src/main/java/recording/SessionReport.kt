package recording

/**
 * Reports the steps of one recording session; the server video id is attached once known.
 */
interface SessionReport {
    var videoId: String

    fun onStarted(orientation: Orientation)

    fun onPaused()

    fun onResumed()

    fun onStopped()

    fun onCancelled()

    fun onFailed(reason: TerminationCause)

    /** Orientation of the recorded video; its name is what gets reported. */
    enum class Orientation {
        LANDSCAPE,
        PORTRAIT,
    }

    /** Why a session ended without a video; its name is what gets reported. */
    enum class TerminationCause {
        APP_TERMINATED_BEFORE_START,
        APP_TERMINATED_AFTER_START,
        AUDIO_ENCODING,
        AUDIO_SOURCE_CREATION,
        MUXING,
        COULD_NOT_CREATE_START_RECORDING_PIPELINE,
        VIDEO_ENCODING,
    }
}
