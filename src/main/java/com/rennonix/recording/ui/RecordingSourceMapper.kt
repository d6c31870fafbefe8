package com.rennonix.recording.ui

object RecordingSourceMapper {
    /**
     * A null type falls back to CAMERA.
     */
    fun toRecordingMode(recordingType: RecordingType?): RecordingMode {
        return if (recordingType == null) {
            RecordingMode.CAMERA
        } else {
            // This when is an expression, so every RecordingType must map here or the code fails
            // to compile.
            when (recordingType) {
                RecordingType.AUDIO -> RecordingMode.AUDIO
                RecordingType.CAMERA -> RecordingMode.CAMERA
                RecordingType.UPLOAD -> RecordingMode.UPLOAD
            }
        }
    }
}
