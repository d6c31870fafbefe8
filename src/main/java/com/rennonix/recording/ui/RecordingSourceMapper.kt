package com.rennonix.recording.ui

object RecordingSourceMapper {
    /**
     * A null type falls back to CAMERA.
     */
    fun toRecordingMode(recordingType: RecordingSource?): RecordingMode {
        return if (recordingType == null) {
            RecordingMode.CAMERA
        } else {
            // This when is an expression, so every RecordingSource must map here or the code fails
            // to compile.
            when (recordingType) {
                RecordingSource.AUDIO -> RecordingMode.AUDIO
                RecordingSource.CAMERA -> RecordingMode.CAMERA
                RecordingSource.UPLOAD -> RecordingMode.UPLOAD
            }
        }
    }
}
