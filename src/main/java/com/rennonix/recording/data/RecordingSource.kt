package com.rennonix.recording.data

import app.graphql.InputVideoProperties

interface RecordingSource {
    suspend fun startUpload(
        id: String,
        totalParts: Int,
        videoProperties: InputVideoProperties,
    ): PauseState

    suspend fun fetchRecording(
        id: String,
        videoProperties: InputVideoProperties,
    ): RecordingResult

    suspend fun updateRecording(
        id: String,
        isPublic: Boolean,
        videoProperties: InputVideoProperties,
    ): UploadState

    /**
     * Represents the current state of a recording process.
     */
    sealed class RecordingResult {
        /**
         * Result states without data are singletons and are compared by identity.
         */
        object Pending : RecordingResult()

        object Completed : RecordingResult()

        object Cancelled : RecordingResult()

        /**
         * Represents a failure during the recording process.
         * @property error The throwable that caused the failure.
         */
        class Failure(
            val error: Throwable,
        ) : RecordingResult()
    }

    /** Represents the pause/resume state of the recorder itself. */
    sealed class PauseState {
        /**
         * Pause state is tracked apart from RecordingResult, so a paused recording is still
         * Pending.
         */
        object Running : PauseState()

        object Paused : PauseState()
    }

    /** Represents the state of the upload process. */
    sealed class UploadState {
        object Uninitialized : UploadState()

        /**
         * The created video, the proxy to upload through (if any) and the credentials to use.
         */
        class Ready(
            val videoId: String,
            val proxyUrl: String?,
            val target: UploadTarget,
        ) : UploadState()
    }
}
