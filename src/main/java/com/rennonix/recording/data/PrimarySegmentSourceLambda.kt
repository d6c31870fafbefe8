package com.rennonix.recording.data

class PrimarySegmentSourceLambda(private val helper: RealRecordingHelper) : () -> SurfaceDataSource {
    override fun invoke(): SurfaceDataSource {
        // Throws IllegalStateException if invoked before segmentSources is set.
        return checkNotNull(helper.segmentSources).primarySegmentSource()
    }
}
