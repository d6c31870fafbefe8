package com.rennonix.recording.data

import androidx.camera.core.Preview
import android.media.projection.MediaProjection
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * Drives one recording at a time through its states: start in one of three modes, pause and
 * resume, then stop or cancel.
 */
interface RecordingStateController {
    fun onRecordingStarted()

    fun pauseRecording()

    fun resumeRecording()

    fun setRecordingProvider(provider: AudioRecordingBackgroundProvider)

    suspend fun startAudioOnlyRecording(errorHandler: () -> Unit): UUID?

    suspend fun startScreenRecording(
        mediaProjection: MediaProjection,
        recordingFunctionRef: () -> Unit,
        enableCamera: Boolean,
        enableAudio: Boolean,
    ): UUID?

    suspend fun startCameraOnlyRecording(errorHandler: () -> Unit): UUID?

    fun getState(): StateFlow<State>

    /** Routes the camera preview to the recording's video encoder. */
    fun setEncoderPreview(encoderPreview: Preview)

    suspend fun stopRecording(cancelled: Boolean, awaitIdle: Boolean)

    /** Frees the video renderer's thread and GL resources when the helper's owner is destroyed. */
    fun release()

    enum class State {
        IDLE,
        INITIALIZING,
        IN_PROGRESS,
        PAUSED,
        STOPPING,
        CANCELLING,
        FAILED,
    }
}
