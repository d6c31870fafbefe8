package com.rennonix.recording.data

class RecordingSegmentSourceLambda(private val helper: RealRecordingHelper) : () -> LoomRecorder {
    override fun invoke(): LoomRecorder {
        // Throws IllegalStateException if segmentSources is still null when invoked.
        return checkNotNull(helper.segmentSources).recordingSegmentSource()
    }
}
