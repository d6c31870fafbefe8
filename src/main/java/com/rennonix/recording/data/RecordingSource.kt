package com.rennonix.recording.data

import app.graphql.InputVideoProperties

interface RecordingSource {
    suspend fun startUpload(
        uploadId: String,
        batchId: Int,
        inputVideoProperties: InputVideoProperties,
    ): String

    suspend fun fetchRecording(
        recordingId: String,
        inputVideoProperties: InputVideoProperties,
    ): UploadState

    suspend fun updateRecording(
        recordingId: String,
        isPrivate: Boolean,
        inputVideoProperties: InputVideoProperties,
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
         * All fields are nullable, so a Ready state may still lack an upload id, file name or
         * target.
         */
        class Ready(
            val uploadId: String?,
            val fileName: String?,
            val target: UploadTarget?,
        ) : UploadState()
    }
}
