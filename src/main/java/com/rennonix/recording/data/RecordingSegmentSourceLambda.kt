package com.rennonix.recording.data

import android.graphics.Bitmap

internal class RecordingSegmentSourceLambda(private val helper: RealRecordingHelper) : () -> Bitmap {
    override fun invoke(): Bitmap {
        // Throws IllegalStateException if the background provider is still null when invoked.
        return checkNotNull(helper.recordingProvider).getBackground()
    }
}
